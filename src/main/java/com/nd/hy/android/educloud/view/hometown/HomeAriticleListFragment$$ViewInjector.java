/*
 * Binds the ten views of HomeAriticleListFragment by id from the given source into its fields, and
 * reset nulls the same fields again. findRequiredView gets each field's description for its error
 * when a view is missing, so the layout must hold every id listed here.
 */
package com.nd.hy.android.educloud.view.hometown;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import butterknife.ButterKnife;

import com.nd.hy.android.educloud.R;

/**
 * Binds and clears the views of HomeAriticleListFragment.
 */
public class HomeAriticleListFragment$$ViewInjector {
  /**
   * Each view is looked up and then cast to the field's type, so an id on a view of another class
   * fails with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final HomeAriticleListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plv_contents, "field 'mPlvContents'");
    target.mPlvContents = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'mRlEmpty'");
    target.mRlEmpty = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.pb_empty_loader, "field 'mPbEmptyLoader'");
    target.mPbEmptyLoader = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'");
    target.mTvCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch'");
    target.mTvSearch = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_select, "field 'mTvSelect'");
    target.mTvSelect = (TextView) view;
    view = finder.findRequiredView(source, R.id.pb_progressbar, "field 'mPbProgressbar'");
    target.mPbProgressbar = (ProgressBar) view;
  }

  /**
   * Clears every field that inject set, so the fragment drops its references to the destroyed view
   * hierarchy.
   */
  public static void reset(HomeAriticleListFragment target) {
    target.mPlvContents = null;
    target.mRlEmpty = null;
    target.mTvEmpty = null;
    target.mPbEmptyLoader = null;
    target.mRlTitle = null;
    target.mTvTitle = null;
    target.mTvCancel = null;
    target.mTvSearch = null;
    target.mTvSelect = null;
    target.mPbProgressbar = null;
  }
}
