/*
 * Fills the three view fields of a message row's MessageHolder from the views under source, and
 * clears them again. inject must run before the holder's fields are read.
 */
package com.nd.hy.android.educloud.view.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nd.hy.android.educloud.R;

/**
 * Binds and clears the views of SystemMsgFragment.MessageHolder.
 */
public class SystemMsgFragment$MessageHolder$$ViewInjector {
  /**
   * Each lookup is required: an id missing from source throws an error that names the field. Each
   * cast assumes the view type that the row layout declares.
   */
  public static void inject(ButterKnife.Finder finder, final SystemMsgFragment.MessageHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
    target.mIvStatus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
  }

  /**
   * Only the three fields bound by inject are nulled.
   */
  public static void reset(SystemMsgFragment.MessageHolder target) {
    target.mIvStatus = null;
    target.mTvContent = null;
    target.mTvTime = null;
  }
}
