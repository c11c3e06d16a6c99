/*
 * A pull-to-refresh list of the user's discussions that reads rows only from the local cache. A
 * loader selects this type's cached rows and calls onUpdate, while the subclass's remoteData
 * fetches a page and sets totalCount. Stopping at the end with fewer rows than totalCount fetches
 * the next page, and pulling down fetches page 0. A footer shows loading or no more data.
 */
package com.nd.hy.android.educloud.view.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.hy.android.commons.view.adapter.BaseVHListAdapter;
import com.nd.hy.android.educloud.R;
import com.nd.hy.android.educloud.model.MyDiscussionItem;
import com.nd.hy.android.educloud.service.biz.QuizService;
import com.nd.hy.android.educloud.view.base.BaseFragment;
import com.nd.hy.android.hermes.frame.loader.BasicListLoader;
import com.nd.hy.android.hermes.frame.loader.IUpdateListener;
import com.nd.hy.android.hermes.frame.loader.util.ProviderCriteria;

import java.util.List;

/**
 * A paged list of the user's discussions: rows come from the local cache through the loader, the
 * subclass's remoteData fetches a page and reports the total.
 */
public abstract class MyDiscussListFragment extends BaseFragment implements IUpdateListener<List<MyDiscussionItem>>, PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Page size; the scroll handler derives the page index from it, so remoteData should ask for
     * pages of this size.
     */
    protected static final int SIZE = 20;

    protected PullToRefreshListView mPlvContents;
    /**
     * Page index for the next remoteData call: set to 0 on refresh and from the loaded row count
     * on scroll.
     */
    protected int mIndex;
    /**
     * Total reported by the server and set by the subclass; until then it is 0, which keeps the
     * scroll handler from asking for more.
     */
    protected int totalCount;
    protected int mReqConError;
    protected boolean isOnResume;
    /**
     * Latest rows from the loader, null until the first onUpdate; the loaded row count is taken
     * from it.
     */
    protected List<MyDiscussionItem> mCommentList;
    private BaseVHListAdapter<MyDiscussionItem> mAdapter;
    private ProgressBar mPbEmptyLoader;
    private TextView mTvEmpty;
    private View mFooterView;
    private ProgressBar mFootLoading;
    private TextView mFootContent;

    public abstract void remoteData();

    protected abstract BaseVHListAdapter getViewAdapter();

    /**
     * MyDiscussionItem.TYPE_JOINED or TYPE_RELEASED: which cached rows this list shows.
     */
    protected abstract int getDiscussType();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_discuss_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void afterCreate(Bundle savedInstanceState) {
        View root = getView();
        mPlvContents = (PullToRefreshListView) root.findViewById(R.id.plv_contents);
        mPbEmptyLoader = (ProgressBar) root.findViewById(R.id.pb_empty_loader);
        mTvEmpty = (TextView) root.findViewById(R.id.tv_empty);
        // The footer is inflated without a parent and added as non-selectable, so it is not a row
        // the adapter supplies.
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.include_footer_view, null);
        mFooterView = footer.findViewById(R.id.footer_view);
        mFootLoading = (ProgressBar) footer.findViewById(R.id.pb_foot_loader);
        mFootContent = (TextView) footer.findViewById(R.id.tv_foot_message);
        mPlvContents.getRefreshableView().addFooterView(footer, null, false);
        // Only pull from the start is enabled; further pages come from the scroll handler.
        mPlvContents.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPlvContents.setEmptyView(root.findViewById(R.id.rl_empty_view));
        mAdapter = getViewAdapter();
        mPlvContents.setAdapter(mAdapter);
        mPlvContents.setOnRefreshListener(this);
        mPlvContents.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The handler fires only when scrolling stops with the list's last position in
                // view and fewer rows are cached than the server reports.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
                        && mCommentList != null && mCommentList.size() < totalCount) {
                    // The next page follows the rows already loaded: 25 rows give page 1, so the
                    // partial page is asked for again and filled.
                    mIndex = mCommentList.size() / SIZE;
                    mFootContent.setText(R.string.mine_pic_loading);
                    mFootLoading.setVisibility(View.VISIBLE);
                    mFooterView.setVisibility(View.VISIBLE);
                    remoteData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // The footer is hidden at start, since no rows are loaded yet.
        hideFooterLoading();

        // Criteria from QuizService for this discuss type limit the loader to that type's cached
        // rows.
        ProviderCriteria criteria = QuizService.myDiscussCriteria(getDiscussType());
        BasicListLoader<MyDiscussionItem> loader = new BasicListLoader<>(MyDiscussionItem.class, this);
        loader.setSelection(criteria.getWhereClause(), criteria.getWhereParams());
        // One loader id per list, so both lists can live in one activity.
        getLoaderManager().restartLoader(getDiscussType(), null, loader);
        // The fetch starts right after the loader, so cached rows can show while page 0 is
        // requested.
        remoteData();
    }

    @Override
    public void onUpdate(List<MyDiscussionItem> data) {
        // A null result keeps the rows already shown.
        if (data != null) {
            mCommentList = data;
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
            // A full list, for example 40 rows of a total of 40, shows no more data at once
            // without waiting for the request's callback.
            if (isAllLoaded()) {
                showNoMoreData();
            }
        }
    }

    private boolean isAllLoaded() {
        // An empty list never counts as complete, so a total of 0 leaves the footer hidden.
        return mCommentList != null && !mCommentList.isEmpty() && mCommentList.size() == totalCount;
    }

    private void showNoMoreData() {
        mFootContent.setText(R.string.no_more_data);
        mFootLoading.setVisibility(View.GONE);
        mFooterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Refresh restarts from page 0; the rows shown stay until the loader reports new ones.
        mIndex = 0;
        remoteData();
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnResume = false;
    }

    /**
     * The spinner replaces the empty text while loading; the empty view itself shows only when the
     * list has no rows.
     */
    protected void showLoading() {
        mTvEmpty.setVisibility(View.GONE);
        mPbEmptyLoader.setVisibility(View.VISIBLE);
    }

    protected void hideLoading() {
        mPbEmptyLoader.setVisibility(View.GONE);
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Ends the footer's "loading". The rows of a page reach onUpdate before the request's callback
     * calls this, so once every row is loaded the footer keeps saying so.
     */
    protected void hideFooterLoading() {
        if (isAllLoaded()) {
            showNoMoreData();
        } else {
            mFooterView.setVisibility(View.GONE);
        }
    }

    protected void setEmptyView() {
        showEmptyText(R.string.no_discuss, R.drawable.ic_no_info);
    }

    protected void showErr() {
        showEmptyText(R.string.load_fail, R.drawable.ic_load_fail);
    }

    /**
     * Hides the spinner first, then sets the message and puts the icon above the text.
     */
    private void showEmptyText(int text, int icon) {
        hideLoading();
        mTvEmpty.setText(text);
        mTvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }
}
