/*
 * Shows the discussions the user has released as a paged, pull-to-refresh list on top of
 * MyDiscussListFragment. remoteData posts GetMyIReleasedDiscussListAction for page mIndex of SIZE
 * items and updates totalCount and the list state from its callback. Rows inflate
 * list_item_my_discussion_i_release and are filled by a CommentHolder once onBindView has injected
 * its views. Unlike the joined list, a row shows no author and always sets a shortened board name.
 */
package com.nd.hy.android.educloud.view.quiz;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nd.hy.android.commons.view.adapter.BaseVHListAdapter;
import com.nd.hy.android.commons.view.adapter.ViewHolder;
import com.nd.hy.android.educloud.R;
import com.nd.hy.android.educloud.action.GetMyIReleasedDiscussListAction;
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

public class MyReleaseFragment extends MyDiscussListFragment {

    public static MyReleaseFragment newInstance() {
        return new MyReleaseFragment();
    }

    /**
     * Reports the released kind of MyDiscussionItem.
     */
    @Override
    protected int getDiscussType() {
        return MyDiscussionItem.TYPE_RELEASED;
    }

    /**
     * Requests one page and resets the failure count first. The Integer delivered on success is
     * the total item count.
     */
    @Override
    public void remoteData() {
        showLoading();
        mReqConError = 0;
        postAction(new GetMyIReleasedDiscussListAction(mIndex, SIZE), new RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // A null count keeps the previous totalCount, and only a total of 0 shows the
                // empty view. This callback hides the footer loading indicator but does not call
                // hideLoading.
                if (integer != null) {
                    totalCount = integer;
                }
                if (totalCount == 0) {
                    setEmptyView();
                }
                if (mPlvContents != null) {
                    mPlvContents.onRefreshComplete();
                }
                hideFooterLoading();
            }

            @Override
            public void onFail(ErrorType errorType) {
                if (mPlvContents != null) {
                    mPlvContents.onRefreshComplete();
                    showMessage(errorType.getMessage());
                    hideFooterLoading();
                    mReqConError++;
                    if (isOnResume) {
                        showErr();
                    }
                }
            }
        });

    }

    @Override
    protected BaseVHListAdapter getViewAdapter() {
        BaseVHListAdapter adapter = new BaseVHListAdapter<MyDiscussionItem>(getActivity(), mCommentList) {
            @Override
            protected View newView(int position) {
                // Inflating with a null parent leaves the row root's layout_* attributes
                // unapplied.
                return mInflater.inflate(R.layout.list_item_my_discussion_i_release, null);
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
     * Holds the views of one released-discussion row. inject sets its fields and reset clears
     * them.
     */
    class CommentHolder implements ViewHolder<MyDiscussionItem> {

        @InjectView(R.id.tv_my_discussion_item_title)
        TextView mTvMyDiscussionItemTitle;

        @InjectView(R.id.tv_my_discussion_item_content)
        TextView mTvMyDiscussionItemContent;

        @InjectView(R.id.tv_like_count)
        TextView mTvLikeCount;

        @InjectView(R.id.tv_divider_1)
        View mTvDivider1;

        @InjectView(R.id.tv_comments_count)
        TextView mTvCommentsCount;

        @InjectView(R.id.tv_last_update_time)
        TextView mTvLastUpdateTime;

        @InjectView(R.id.last_divider)
        View mLastDivider;

        @InjectView(R.id.ll_root)
        LinearLayout mLlRoot;

        @InjectView(R.id.tv_module_name)
        TextView mTvModuleName;
        @InjectView(R.id.gv_grid)
        NointerScrollGridView mGridView;

        @Override
        public void onBindView(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * A null item leaves the row unchanged. Otherwise every field is rewritten, so a recycled
         * row does not show the previous item's values.
         */
        @Override
        public void populateView(int position, MyDiscussionItem myDiscussionItem) {
            if (null != myDiscussionItem) {
                String title = myDiscussionItem.getTitle();
                // A null, empty or whitespace-only title hides the title view and makes the
                // content the headline at 16sp in black_44. For example, "" or " " both count as
                // blank. A real title is shown, and the content becomes 15sp in gray_a6.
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
                mTvMyDiscussionItemContent.setText(myDiscussionItem.getContent());
                String lastReplyTime = myDiscussionItem.getUpdateTime();
                try {
                    // The update time must match "yyyy-MM-dd HH:mm:ss" in the default time zone.
                    // It is shown as an age relative to now, or empty if it is missing or fails to
                    // parse.
                    SimpleDateFormat origin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date originDate = origin.parse(lastReplyTime);
                    lastReplyTime = TrainViewUtil.getPastDate(originDate, new Date());
                } catch (ParseException | NullPointerException e) {
                    HermesLogger.E.print("date format is invalid");
                    lastReplyTime = "";
                }
                mTvLastUpdateTime.setText(lastReplyTime);
                // The counts are concatenated with "" so that setText receives text rather than a
                // number it would read as a resource id.
                mTvCommentsCount.setText(myDiscussionItem.getReplyCount() + "");
                mTvLikeCount.setText(myDiscussionItem.getDiggCount() + "");
                String moduleName;
                // Shortens the board title with a limit of 16 and "...". If that throws, the stack
                // trace is printed and the unshortened title is used, so the label is still set.
                try {
                    moduleName = StringUtil.getLimitLengthString(myDiscussionItem.getBoardTitle(), 16, "...");
                } catch (Exception e) {
                    e.printStackTrace();
                    moduleName = myDiscussionItem.getBoardTitle();
                }
                mTvModuleName.setText(moduleName);

                List<ImageInfo> imageInfos = myDiscussionItem.getImgStores();
                // A null or empty image list removes the grid. Otherwise a new
                // ImageGridViewAdapter over this item's images replaces the one from the previous
                // bind.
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
