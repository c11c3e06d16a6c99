/*
 * Shows a pull-to-refresh, paged list of articles for one article type, taken from the activity's
 * intent, within a selectable area. Rows come only from a local loader, queried by type, area,
 * project and user, whose onUpdate feeds the adapter. The remote article request only reports the
 * total count and drives the loading and empty-view states. Area choices also come from a local
 * loader; the popup built from them calls refreshData, which resets paging and reruns both loads.
 * pageIndex, areaId, totalCount and mDatas are shared between the loaders, the request callbacks
 * and the scroll listener.
 */
package com.nd.hy.android.educloud.view.hometown;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.hy.android.commons.view.adapter.BaseVHListAdapter;
import com.nd.hy.android.educloud.R;
import com.nd.hy.android.educloud.action.GetHomeAreaListNewAction;
import com.nd.hy.android.educloud.action.GetHomeArticleListAction;
import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.constants.BundleKey;
import com.nd.hy.android.educloud.model.HomeAreaNew;
import com.nd.hy.android.educloud.model.HomeArticleListItem;
import com.nd.hy.android.educloud.model.HomeArticleType;
import com.nd.hy.android.educloud.service.auth.AuthProvider;
import com.nd.hy.android.educloud.util.FastClickUtils;
import com.nd.hy.android.educloud.view.adapter.HomeArticleListAdapter;
import com.nd.hy.android.educloud.view.base.BaseFragment;
import com.nd.hy.android.educloud.view.main.ContainerActivity;
import com.nd.hy.android.educloud.view.main.HomeArticleDetailActivity;
import com.nd.hy.android.educloud.view.main.MenuFragmentTag;
import com.nd.hy.android.hermes.frame.action.RequestCallback;
import com.nd.hy.android.hermes.frame.loader.BasicListLoader;
import com.nd.hy.android.hermes.frame.loader.IUpdateListener;
import com.nd.hy.android.hermes.frame.loader.util.ProviderCriteria;

import java.util.List;

public class HomeAriticleListFragment extends BaseFragment implements View.OnClickListener, IUpdateListener<List<HomeArticleListItem>> {
	/**
	 * Each loader gets its own id, so restarting one query never replaces another.
	 */
	private static final int GET_HOME_ARTICLE_LIST_ID = genLoaderId();
	private static final int GET_HOME_AREA_TYPE_ID = genLoaderId();
	private static final int GET_HOME_AREA_TYPE_NEW_ID = genLoaderId();
	@InjectView(R.id.plv_contents)
	PullToRefreshListView mPlvContents;
	@InjectView(R.id.rl_empty_view)
	RelativeLayout mRlEmpty;
	@InjectView(R.id.tv_empty)
	TextView mTvEmpty;
	@InjectView(R.id.pb_empty_loader)
	ProgressBar mPbEmptyLoader;
	@InjectView(R.id.rl_title)
	RelativeLayout mRlTitle;
	@InjectView(R.id.tv_title)
	TextView mTvTitle;
	@InjectView(R.id.tv_cancel)
	TextView mTvCancel;
	@InjectView(R.id.tv_search)
	TextView mTvSearch;

	@InjectView(R.id.tv_select)
	TextView mTvSelect;
	@InjectView(R.id.pb_progressbar)
	ProgressBar mPbProgressbar;
	private RelativeLayout mFooterView;
	private ProgressBar mLoading;
	private TextView mFootContent;
	private HomeArticleType homeType;
	private BaseVHListAdapter<HomeArticleListItem> mAdapter;
	private List<HomeArticleListItem> mDatas;
	private int pageIndex;
	private int PAGE_SIZE = 20;
	private HomeAreaCatePopWindow popWindow = null;
	private List<HomeAreaNew.ItemsBean> mAreaListNew = null;

	public static HomeAriticleListFragment newInstance() {
		return new HomeAriticleListFragment();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_food;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		// initHeader must run first because homeType is read by both data loads. bindListview must
		// come before initLocalData because onUpdate writes into mAdapter.
		initHeader();
		initEmptyView();
		bindListview();
		bindListener();
		initLocalData();
		remoteData();
		initLocalTypeNew();
		remoteTypeData();
	}

	private void initHeader() {
		// The type is required in the launching intent; its title and type id are used throughout.
		homeType = (HomeArticleType) getActivity().getIntent().getSerializableExtra(BundleKey.HOME_TYPE);
		mTvTitle.setText(homeType.getTitle());
		mTvCancel.setOnClickListener(this);
		mTvSelect.setOnClickListener(this);
	}

	/**
	 * The popup is built lazily, only once the area list has arrived. It then keeps the list it
	 * was constructed with.
	 */
	private void initPopWindow() {
		if( popWindow == null && mAreaListNew != null ) {
			popWindow = new HomeAreaCatePopWindow(this, mAreaListNew);
		}
	}

	private void initEmptyView()
	{
		mTvEmpty.setText(R.string.no_home_info);
	}

	private void bindListview() {
		View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.include_footer_view, null);
		mFooterView = (RelativeLayout) footerView.findViewById(R.id.footer_view);
		mLoading = (ProgressBar) footerView.findViewById(R.id.pb_foot_loader);
		mFootContent = (TextView) footerView.findViewById(R.id.tv_foot_message);
		// The footer is added as not selectable. It is hidden or shown later to report paging
		// progress.
		mPlvContents.getRefreshableView().addFooterView(footerView, null, false);
		// Only pull-down is enabled. Further pages are requested from the scroll listener, not the
		// pull-up callback.
		mPlvContents.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mPlvContents.setEmptyView(mRlEmpty);
		// mDatas is still unset here; onUpdate hands the adapter its list later.
		mAdapter = new HomeArticleListAdapter(getActivity(), mDatas);
		mPlvContents.setAdapter(mAdapter);
	}

	private void bindListener() {
		mRlEmpty.setOnClickListener(this);
		mPlvContents.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageIndex = 0;
				startRefresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageIndex++;
				startRefresh();
			}
		});
		mPlvContents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// The pull-to-refresh list puts a header row at position 0, so row 1 maps to
				// mDatas index 0.
				bundle.putInt(BundleKey.KEY_ARTICLE_ID, mDatas.get(position - 1).getArticleId());
				HomeArticleDetailActivity.start(getActivity(), MenuFragmentTag.HomeArticleDetailFragment, bundle);
			}
		});
		mPlvContents.setOnScrollListener(mOnScrollListener);
		mTvSearch.setOnClickListener(this);
	}

	private void showLoading() {
		mTvEmpty.setVisibility(View.GONE);
		mPbEmptyLoader.setVisibility(View.VISIBLE);
	}

	private void hideLoading() {
		// The 500 ms delay keeps the spinner visible briefly. The activity check skips the update
		// if the fragment has been detached in the meantime.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (getActivity() != null) {
					mTvEmpty.setVisibility(View.VISIBLE);
					mPbEmptyLoader.setVisibility(View.GONE);
				}
			}
		}, 500);
	}

	private void showFooterLoading() {
		mFootContent.setText(getResources().getString(R.string.mine_pic_loading));
		mLoading.setVisibility(View.VISIBLE);
		mFooterView.setVisibility(View.VISIBLE);
	}

	private void hideFooterLoading() {
		mFooterView.setVisibility(View.GONE);
	}

	private void startRefresh() {
		String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		// 显示最后更新时间
		mPlvContents.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新：" + label);
		remoteData();
	}

	private void remoteData() {
		showLoading();
		// recomFilter, areaId and pageIndex are passed as they stand at the moment of the call.
		// pageIndex is set beforehand by pull-down, by the scroll listener, or by refreshData.
		postAction(new GetHomeArticleListAction(homeType.getTypeId(), areaId, recomFilter, pageIndex, PAGE_SIZE), new RequestCallback<Integer>() {
			@Override
			public void onSuccess(Integer data) {
				// The callback only carries the total count. Rows reach the list solely through
				// onUpdate.
				if (data != null) {
					totalCount = data;
				}
				hideLoading();
				hideFooterLoading();
				mPlvContents.onRefreshComplete();
				mTvEmpty.setText(R.string.no_home_info);
				mTvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_info, 0, 0);
			}

			@Override
			public void onFail(ErrorType errorType) {
				hideLoading();
				hideFooterLoading();
				mPlvContents.onRefreshComplete();
				showMessage(errorType.getMessage());
				// Only a connection failure switches the empty view to the retry text. onClick
				// compares against that text to decide whether a tap retries.
				if (errorType == ErrorTypeEnum.CONNECTION) {
					mTvEmpty.setText(R.string.load_fail_and_retry);
					mTvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_load_fail, 0, 0);
				} else {
					mTvEmpty.setText(R.string.no_home_info);
					mTvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_info, 0, 0);
				}
			}
		});
	}

	private void initLocalData() {
		// restartLoader with the same id replaces the earlier query, so an area change swaps the
		// selection rather than adding a second loader.
		BasicListLoader<HomeArticleListItem> loader = new BasicListLoader<>(HomeArticleListItem.class, this);
		ProviderCriteria providerCriteria = new ProviderCriteria("typeId", homeType.getTypeId());
		providerCriteria.addEq("areaId", areaId).addEq("projectId", Config.APP_ID);
		providerCriteria.addEq("userId", AuthProvider.INSTANCE.getUserId());
		loader.setSelection(providerCriteria.getWhereClause(), providerCriteria.getWhereParams());
		getLoaderManager().restartLoader(GET_HOME_ARTICLE_LIST_ID, null, loader);
	}

	private void initLocalTypeNew() {
		ProviderCriteria providerCriteria = new ProviderCriteria("projectId", Config.APP_ID);
		BasicListLoader<HomeAreaNew> loader = new BasicListLoader<> (HomeAreaNew.class, new IUpdateListener<List<HomeAreaNew>>() {
			@Override
			public void onUpdate(List<HomeAreaNew> homeAreas) {
				// Only the first HomeAreaNew row is used. Its first item's title becomes the
				// default area label.
				if (null == homeAreas || homeAreas.isEmpty()){
					return;
				}
				HomeAreaNew  homeAreaNew = homeAreas.get(0);
				mAreaListNew = homeAreaNew.getItems();
				if (mAreaListNew != null && mAreaListNew.size() > 0){
					setAreaText(mAreaListNew.get(0).getTitle());
				}
			}
		});
		loader.setSelection(providerCriteria.getWhereClause(), providerCriteria.getWhereParams());
		getLoaderManager().restartLoader(GET_HOME_AREA_TYPE_NEW_ID, null, loader);
	}


	private void remoteTypeData() {
		// The success result is ignored. The area list is read only through the local loader in
		// initLocalTypeNew.
		postAction(new GetHomeAreaListNewAction(), new RequestCallback<String>() {
			@Override
			public void onSuccess(String s) {
			}

			@Override
			public void onFail(ErrorType errorType) {
				showMessage(errorType.getMessage());
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Taps that FastClickUtils reports as a fast double click are dropped.
		if( !FastClickUtils.isFastDoubleClick() ){
			switch (v.getId()) {
				case R.id.rl_empty_view:
					if (mTvEmpty.getText().equals(getString(R.string.load_fail_and_retry))) {
						remoteData();
					}
					break;
				case R.id.tv_cancel:
					getActivity().finish();
					break;
				case R.id.tv_select:
					// If the area list has not arrived yet, it is requested again and a message is
					// shown instead of opening the popup.
					if (mAreaListNew == null){
						remoteTypeData();
						showMessage("加载区域信息失败，请重试");
					} else {
						initPopWindow();
						if( popWindow != null ) {
							// The popup drops down below the title bar.
							popWindow.showAsDropDown(mRlTitle);
						}
					}
					break;
				case R.id.tv_search:
					Bundle bundle = new Bundle();
					bundle.putInt(BundleKey.HOME_TYPE, homeType.getTypeId());
					bundle.putInt(BundleKey.HOME_AREA, areaId);
					ContainerActivity.start(getActivity(), MenuFragmentTag.HomeSearchFragment, bundle);
					break;
			}
		}
	}

	private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Runs when scrolling stops on the last row, counting the footer. Another page is
			// fetched only while fewer rows are loaded than totalCount. The page is the one the next
			// row belongs to. Example: 20 of 45 loaded, so page 1 is requested.
			if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
				pageIndex = mDatas.size() / PAGE_SIZE;
				if (mDatas.size() < totalCount) {
					showFooterLoading();
					startRefresh();
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		}
	};

	/**
	 * Swaps the area label for a spinner; hideTypeLoading reverses this after 200 ms if the
	 * fragment is still attached.
	 */
	private void showTypeLoading() {
		mPbProgressbar.setVisibility(View.VISIBLE);
		mTvSelect.setVisibility(View.GONE);
	}

	private void hideTypeLoading() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (getActivity() != null) {
					mPbProgressbar.setVisibility(View.GONE);
					mTvSelect.setVisibility(View.VISIBLE);
				}
			}
		}, 200);
	}

	@Override
	public void onUpdate(List<HomeArticleListItem> homeArticleItems) {
		// A null list is ignored. Otherwise mDatas is replaced by the loader's list, not merged
		// into it.
		if (homeArticleItems != null) {
			mDatas = homeArticleItems;
			mAdapter.setData(mDatas);
			mAdapter.notifyDataSetChanged();
			hideFooter();
		}
	}

	private void hideFooter() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (getActivity() != null) {
					// When every row is loaded and the count is non-zero, the footer shows the "no
					// more data" text without its spinner.
					if (mDatas.size() == totalCount && totalCount != 0) {
						mFooterView.setVisibility(View.VISIBLE);
						mLoading.setVisibility(View.GONE);
						mFootContent.setText(getResources().getString(R.string.no_more_data));
					}
					int screenVisibleCount = mPlvContents.getRefreshableView().getLastVisiblePosition() - mPlvContents.getRefreshableView().getFirstVisiblePosition() + 1;
					int addViewCount = mPlvContents.getRefreshableView().getHeaderViewsCount() + mPlvContents.getRefreshableView().getFooterViewsCount();
					// Hides the footer when the whole result fits on screen. For example, with a
					// header, a footer and 5 articles, visible positions 0 to 6 give 7, minus 2
					// added views gives 5, which equals totalCount.
					if (screenVisibleCount - addViewCount == totalCount) {
						mFooterView.setVisibility(View.GONE);
					}
				}
			}
		}, 200);
	}

	/**
	 * Passed to the article request unchanged; nothing in this fragment alters it.
	 */
	private int recomFilter = -1;
	/**
	 * Area 0 is used by the first load, before any popup choice is made.
	 */
	private int areaId = 0;
	private int totalCount;
	/**
	 * Called by the popup. The list is emptied and paging restarts at 0 before the local query and
	 * the remote request run for the new area.
	 */
	public void refreshData(int areaId) {
		this.areaId = areaId;
		mDatas.clear();
		mAdapter.notifyDataSetChanged();
		pageIndex = 0;
		initLocalData();
		remoteData();
	}

	public void setAreaText(String areaText) {
		// Calls are ignored while the label view is not bound.
		if( mTvSelect != null ) {
			mTvSelect.setText(areaText);
		}
	}
}
