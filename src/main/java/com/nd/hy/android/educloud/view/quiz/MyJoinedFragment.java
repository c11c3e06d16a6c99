/*
 * Shows the discussions the user has joined as a paged, pull-to-refresh list, built on
 * MyDiscussListFragment. remoteData posts GetMyJionedDiscussListAction for page mIndex of SIZE
 * items, and its callback updates totalCount and the loading, empty and error states shared with
 * the base class. getViewAdapter wraps mCommentList in an adapter that inflates
 * list_item_my_discussion_i_joined for each row and pairs it with a CommentHolder. The holder's
 * onBindView must run before populateView, because ButterKnife.inject fills the view fields that
 * populateView writes to.
 */
package com.nd.hy.android.educloud.view.quiz;

import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nd.hy.android.commons.view.adapter.BaseVHListAdapter;
import com.nd.hy.android.commons.view.adapter.ViewHolder;
import com.nd.hy.android.educloud.R;
import com.nd.hy.android.educloud.action.GetMyJionedDiscussListAction;
import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.model.ImageInfo;
import com.nd.hy.android.educloud.model.MyDiscussionItem;
import com.nd.hy.android.educloud.util.TrainViewUtil;
import com.nd.hy.android.educloud.view.util.StringUtil;
import com.nd.hy.android.educloud.view.widget.NointerScrollGridView;
import com.nd.hy.android.hermes.frame.action.RequestCallback;
import com.nd.hy.android.hermes.frame.base.HermesLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyJoinedFragment extends MyDiscussListFragment {

    public static MyJoinedFragment newInstance() {
        return new MyJoinedFragment();
    }

    /**
     * Reports the joined kind of MyDiscussionItem, as opposed to TYPE_RELEASED in
     * MyReleaseFragment.
     */
    @Override
    protected int getDiscussType() {
        return MyDiscussionItem.TYPE_JOINED;
    }

    /**
     * Fetches one page and reports back through the callback. The Integer it returns is the
     * server's total item count, not the size of the page.
     */
    @Override
    public void remoteData() {
        showLoading();
        // Resets the failure count for this request. onFail increments it once for each failure.
        mReqConError = 0;
        postAction(new GetMyJionedDiscussListAction(mIndex, SIZE), new RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // A null count keeps the previous totalCount. The empty view is shown only when
                // the resulting total is 0.
                if (integer != null) {
                    totalCount = integer;
                }
                if (totalCount == 0) {
                    setEmptyView();
                }
                // The list may be null here, so stopping the pull-to-refresh spinner is guarded.
                // On success both the footer and the full-screen loading indicators are hidden.
                if (mPlvContents != null) {
                    mPlvContents.onRefreshComplete();
                }
                hideFooterLoading();
                hideLoading();
            }

            @Override
            public void onFail(ErrorType errorType) {
                if (mPlvContents != null) {
                    mPlvContents.onRefreshComplete();
                }
                showMessage(errorType.getMessage());
                hideFooterLoading();
                mReqConError++;
                if (isOnResume) {
                    showErr();
                }
            }
        });
    }

    @Override
    protected BaseVHListAdapter getViewAdapter() {
        BaseVHListAdapter adapter = new BaseVHListAdapter<MyDiscussionItem>(getActivity(), mCommentList) {
            @Override
            protected View newView(int position) {
                // Inflating with a null parent means the row root's layout_* attributes are not
                // applied from a parent.
                return mInflater.inflate(R.layout.list_item_my_discussion_i_joined, null);
            }

            @Override
            protected ViewHolder<MyDiscussionItem> newViewHolder(int position) {
                return new CommentHolder();
            }

            @Override
            protected int getHolderTag() {
                return R.id.tag_holder;
            }
        };
        return adapter;
    }

    /**
     * Holds the views of one joined-discussion row. Its fields are set only by the view injector's
     * inject and cleared by reset.
     */
    class CommentHolder implements ViewHolder<MyDiscussionItem> {

        @InjectView(R.id.tv_my_discussion_item_title)
        TextView mTvMyDiscussionItemTitle;

        @InjectView(R.id.tv_my_discussion_item_content)
        TextView mTvMyDiscussionItemContent;

        @InjectView(R.id.iv_user_avatar)
        SimpleDraweeView mIvUserAvatar;

        @InjectView(R.id.tv_user_name)
        TextView mTvUserName;

        @InjectView(R.id.iv_is_admin)
        ImageView mIvIsAdmin;

        @InjectView(R.id.tv_like_count)
        TextView mTvLikeCount;

        @InjectView(R.id.tv_divider_1)
        View mTvDivider1;

        @InjectView(R.id.tv_comments_count)
        TextView mTvCommentsCount;

        @InjectView(R.id.tv_divider_2)
        View mTvDivider2;

        @InjectView(R.id.tv_last_update_time)
        TextView mTvLastUpdateTime;

        @InjectView(R.id.last_divider)
        View mLastDivider;

        @InjectView(R.id.ll_root)
        LinearLayout mLlRoot;

        @InjectView(R.id.tv_modle)
        TextView mTvModle;
        @InjectView(R.id.gv_grid)
        NointerScrollGridView mGridView;

        @Override
        public void onBindView(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * A null item leaves the row exactly as it was last bound. Every branch below sets both
         * states of each view (visible and hidden, text and no text), so a recycled row does not
         * keep the previous item's values.
         */
        @Override
        public void populateView(int position, MyDiscussionItem myDiscussionItem) {
            if (null != myDiscussionItem) {
                String title = myDiscussionItem.getTitle();
                // A null, empty or whitespace-only title hides the title and shows the content as
                // the headline, 16sp in black_44. For example, a title of "  " is blank and takes
                // this branch. Any other title is shown, and the content drops to 15sp in gray_a6.
                if (StringUtils.isBlank(title)) {
                    mTvMyDiscussionItemTitle.setVisibility(View.GONE);
                    mTvMyDiscussionItemContent.setTextColor(getContext().getResources().getColor(R.color.black_44));
                    mTvMyDiscussionItemContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else {
                    mTvMyDiscussionItemTitle.setVisibility(View.VISIBLE);
                    mTvMyDiscussionItemTitle.setText(title);
                    mTvMyDiscussionItemContent.setTextColor(getContext().getResources().getColor(R.color.gray_a6));
                    mTvMyDiscussionItemContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }
                if (myDiscussionItem.getUserinfo() != null) {
                    String userName = myDiscussionItem.getUserinfo().username;
                    // Shortens the name with a limit of 12 and the suffix "...". If that throws,
                    // the error is only logged and the name view keeps the text from the previous
                    // bind.
                    try {
                        mTvUserName.setText(StringUtil.getLimitLengthString(userName, 12, "..."));
                    } catch (Exception e) {
                        HermesLogger.E.print(e);
                    }
                    // The admin badge becomes INVISIBLE rather than GONE, so it keeps its space
                    // and the rest of the row does not shift.
                    if (myDiscussionItem.getUserinfo().isManager) {
                        mIvIsAdmin.setVisibility(View.VISIBLE);
                    } else {
                        mIvIsAdmin.setVisibility(View.INVISIBLE);
                    }
                    mTvUserName.setTextColor(getActivity().getResources().getColor(R.color.gray_77));
                    String traineeLogoUrl = myDiscussionItem.getUserinfo().userLogo;
                    // A null logo URL shows the placeholder.
                    if (traineeLogoUrl != null) {
                        // Config.initUserLogo turns the stored logo value into the URL string that
                        // is parsed and loaded into the avatar.
                        String newHttpUrl = Config.initUserLogo(traineeLogoUrl);
                        Uri uri = Uri.parse(newHttpUrl);
                        mIvUserAvatar.setImageURI(uri);
                    } else {
                        mIvUserAvatar.setImageURI((Uri) null);
                    }
                } else {
                    // No user info: a reused row must not keep the previous item's user.
                    mTvUserName.setText("");
                    mIvIsAdmin.setVisibility(View.INVISIBLE);
                    mIvUserAvatar.setImageURI((Uri) null);
                }
                mTvMyDiscussionItemContent.setText(myDiscussionItem.getContent());
                String lastReplyTime = myDiscussionItem.getUpdateTime();
                // The update time must match "yyyy-MM-dd HH:mm:ss" in the device's default time
                // zone. It is shown as a relative age measured from now. A missing time, or text
                // that fails to parse, is shown as an empty time.
                try {
                    SimpleDateFormat origin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date originDate = origin.parse(lastReplyTime);
                    lastReplyTime = TrainViewUtil.getPastDate(originDate, new Date());
                } catch (ParseException | NullPointerException e) {
                    HermesLogger.E.print("date format is invalid");
                    lastReplyTime = "";
                }
                mTvLastUpdateTime.setText(lastReplyTime);
                // Concatenating with "" passes text. A bare number would select the setText
                // overload that treats it as a string resource id.
                mTvCommentsCount.setText(myDiscussionItem.getReplyCount() + "");
                mTvLikeCount.setText(myDiscussionItem.getDiggCount() + "");
                // The board title label is shown only when the title is not blank, and is removed
                // from the layout otherwise.
                if (StringUtil.isNotBlank(myDiscussionItem.getBoardTitle())) {
                    mTvModle.setText(myDiscussionItem.getBoardTitle());
                    mTvModle.setVisibility(View.VISIBLE);
                } else {
                    mTvModle.setVisibility(View.GONE);
                }

                List<ImageInfo> imageInfos = myDiscussionItem.getImgStores();
                // A null or empty image list removes the grid. Otherwise every bind sets a new
                // ImageGridViewAdapter, so a recycled row never shows the previous item's images.
                if (imageInfos == null || imageInfos.size() == 0) {
                    mGridView.setVisibility(View.GONE);
                } else {
                    mGridView.setVisibility(View.VISIBLE);
                    ImageGridViewAdapter adapter = new ImageGridViewAdapter(getContext(),
                            imageInfos);
                    mGridView.setAdapter(adapter);
                    mGridView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
