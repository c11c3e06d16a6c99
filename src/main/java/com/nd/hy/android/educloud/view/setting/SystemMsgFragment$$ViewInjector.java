/*
 * Looks up the four views of a SystemMsgFragment by resource id inside source and stores them in
 * the fragment's fields. reset nulls the same four fields, so the fragment no longer holds its
 * views. inject must run before the fragment reads these fields.
 */
package com.nd.hy.android.educloud.view.setting;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import butterknife.ButterKnife;

import com.nd.hy.android.educloud.R;

/**
 * Binds and clears the views of SystemMsgFragment.
 */
public class SystemMsgFragment$$ViewInjector {
  /**
   * Every lookup is required: if an id is absent from source, findRequiredView throws an error
   * naming the field, and later fields are left unset. Each cast assumes the layout declares that
   * view type, so a mismatched type throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final SystemMsgFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plv_contents, "field 'mPlvContents'");
    target.mPlvContents = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.pb_empty_loader, "field 'mPbEmptyLoader'");
    target.mPbEmptyLoader = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.vg_empty_container, "field 'mVgEmptyContainer'");
    target.mVgEmptyContainer = (RelativeLayout) view;
  }

  /**
   * Nulls exactly the fields that inject sets, and no others.
   */
  public static void reset(SystemMsgFragment target) {
    target.mPlvContents = null;
    target.mPbEmptyLoader = null;
    target.mTvEmpty = null;
    target.mVgEmptyContainer = null;
  }
}
