/*
 * Binds the child views of a joined-discussion list row to the fields of a
 * MyJoinedFragment.CommentHolder, and clears them again. inject looks up each view by resource id
 * through the ButterKnife Finder, casts it to the field's type and stores it in the holder. reset
 * sets the same fourteen fields back to null. MyJoinedFragment.CommentHolder.onBindView reaches
 * inject through ButterKnife.inject, and populateView then reads the fields it filled.
 */
package com.nd.hy.android.educloud.view.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nd.hy.android.educloud.R;
import com.nd.hy.android.educloud.view.widget.NointerScrollGridView;

public class MyJoinedFragment$CommentHolder$$ViewInjector {
  /**
   * Fills all fourteen view fields from source, which is the row view passed to
   * ButterKnife.inject. findRequiredView raises an error if an id is not found, and the quoted
   * description names the field in that error. Each cast must match the view type declared in the
   * row layout, or a ClassCastException stops the binding partway.
   */
  public static void inject(ButterKnife.Finder finder, final MyJoinedFragment.CommentHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_discussion_item_title, "field 'mTvMyDiscussionItemTitle'");
    target.mTvMyDiscussionItemTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_discussion_item_content, "field 'mTvMyDiscussionItemContent'");
    target.mTvMyDiscussionItemContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'");
    target.mIvUserAvatar = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_is_admin, "field 'mIvIsAdmin'");
    target.mIvIsAdmin = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_like_count, "field 'mTvLikeCount'");
    target.mTvLikeCount = (TextView) view;
    // The divider fields are declared as plain View, so they are stored without a cast and the
    // layout may use any view type for them.
    view = finder.findRequiredView(source, R.id.tv_divider_1, "field 'mTvDivider1'");
    target.mTvDivider1 = view;
    view = finder.findRequiredView(source, R.id.tv_comments_count, "field 'mTvCommentsCount'");
    target.mTvCommentsCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_divider_2, "field 'mTvDivider2'");
    target.mTvDivider2 = view;
    view = finder.findRequiredView(source, R.id.tv_last_update_time, "field 'mTvLastUpdateTime'");
    target.mTvLastUpdateTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.last_divider, "field 'mLastDivider'");
    target.mLastDivider = view;
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_modle, "field 'mTvModle'");
    target.mTvModle = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_grid, "field 'mGridView'");
    target.mGridView = (NointerScrollGridView) view;
  }

  /**
   * Nulls every field that inject set, so the holder no longer refers to the row's views until
   * inject runs again.
   */
  public static void reset(MyJoinedFragment.CommentHolder target) {
    target.mTvMyDiscussionItemTitle = null;
    target.mTvMyDiscussionItemContent = null;
    target.mIvUserAvatar = null;
    target.mTvUserName = null;
    target.mIvIsAdmin = null;
    target.mTvLikeCount = null;
    target.mTvDivider1 = null;
    target.mTvCommentsCount = null;
    target.mTvDivider2 = null;
    target.mTvLastUpdateTime = null;
    target.mLastDivider = null;
    target.mLlRoot = null;
    target.mTvModle = null;
    target.mGridView = null;
  }
}
