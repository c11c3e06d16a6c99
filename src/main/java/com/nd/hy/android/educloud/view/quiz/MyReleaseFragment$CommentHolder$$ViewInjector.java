/*
 * Binds the child views of a released-discussion list row to the fields of a
 * MyReleaseFragment.CommentHolder, and clears them again. inject looks up each of the ten views by
 * resource id through the ButterKnife Finder, casts it and stores it in the holder. reset nulls
 * the same ten fields.
 */
package com.nd.hy.android.educloud.view.quiz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nd.hy.android.educloud.R;
import com.nd.hy.android.educloud.view.widget.NointerScrollGridView;

public class MyReleaseFragment$CommentHolder$$ViewInjector {
  /**
   * Fills the holder's fields from the row view given as source. findRequiredView raises an error
   * that names the field if an id is absent, and a mismatched cast throws partway through.
   */
  public static void inject(ButterKnife.Finder finder, final MyReleaseFragment.CommentHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_discussion_item_title, "field 'mTvMyDiscussionItemTitle'");
    target.mTvMyDiscussionItemTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_discussion_item_content, "field 'mTvMyDiscussionItemContent'");
    target.mTvMyDiscussionItemContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_like_count, "field 'mTvLikeCount'");
    target.mTvLikeCount = (TextView) view;
    // The dividers stay plain View, so no cast is applied to them.
    view = finder.findRequiredView(source, R.id.tv_divider_1, "field 'mTvDivider1'");
    target.mTvDivider1 = view;
    view = finder.findRequiredView(source, R.id.tv_comments_count, "field 'mTvCommentsCount'");
    target.mTvCommentsCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_last_update_time, "field 'mTvLastUpdateTime'");
    target.mTvLastUpdateTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.last_divider, "field 'mLastDivider'");
    target.mLastDivider = view;
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_module_name, "field 'mTvModuleName'");
    target.mTvModuleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_grid, "field 'mGridView'");
    target.mGridView = (NointerScrollGridView) view;
  }

  /**
   * Clears every field that inject set, releasing the holder's references to the row views.
   */
  public static void reset(MyReleaseFragment.CommentHolder target) {
    target.mTvMyDiscussionItemTitle = null;
    target.mTvMyDiscussionItemContent = null;
    target.mTvLikeCount = null;
    target.mTvDivider1 = null;
    target.mTvCommentsCount = null;
    target.mTvLastUpdateTime = null;
    target.mLastDivider = null;
    target.mLlRoot = null;
    target.mTvModuleName = null;
    target.mGridView = null;
  }
}
