/*
 * Shows a popup with two lists: top-level areas on the left and the children of the chosen area on
 * the right. Tapping a top-level row highlights it and loads its children into the second list. If
 * that area has no children, it is picked at once: the popup calls the owning fragment's
 * refreshData and setAreaText, then dismisses. Tapping a child does the same with the child's id.
 * pName holds the title of the last top-level area tapped, for children that stand for the whole
 * parent. Tapping the background area also closes the popup.
 */
package com.nd.hy.android.educloud.view.hometown;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.educloud.R;
import com.nd.hy.android.educloud.model.HomeAreaNew;
import com.nd.hy.android.educloud.view.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeAreaCatePopWindow extends PopupWindow implements View.OnClickListener,AdapterView.OnItemClickListener {
	private View view;
	private List<HomeAreaNew.ItemsBean> mDatas;
	private ListView mLvFirst,mLvSecond;
	private HomeAreaTypeFirstAdapter adapter;
	private HomeAriticleListFragment mFragment;
	private TextView mTvEmpty;
	private ProgressBar mPbLoading;
	private RelativeLayout mRlBg;

	private Animation mShowAnimation;
	private HomeAreaTypeSecondAdapter mHomeAreaTypeSecondAdapter;
	List<HomeAreaNew.ItemsBean.ChildrenBean> mChildrenBeen;
	private Animation mHideAnimation;

	private View parent;
	String pName;

	public HomeAreaCatePopWindow(HomeAriticleListFragment fragment, List<HomeAreaNew.ItemsBean> datas) {
		super();
		this.mFragment = fragment;
		this.mDatas = datas;
		this.view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.party_work_area_cate, null);
		this.mLvFirst = (ListView) view.findViewById(R.id.lvfirst);
		this.mLvSecond = (ListView) view.findViewById(R.id.lvsecond);

			// pName is seeded with the first area's title so a child picked before any top-level
			// tap still has a parent name to show.
			if (StringUtil.isBlank(pName) && mDatas != null && mDatas.size() > 0) {
				pName = mDatas.get(0).getTitle();
			}
			// This listener reads adapter and mHomeAreaTypeSecondAdapter, which are assigned
			// further down. That works because it can only fire after the constructor has
			// finished.
			mLvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					adapter.setPreviousIndex(position);
					adapter.notifyDataSetInvalidated();
					// The second list now shows this area's children. onItemClick indexes into the
					// same mChildrenBeen, so the two stay aligned.
					mChildrenBeen = mDatas.get(position).getChildren();
					pName = mDatas.get(position).getTitle();
					mHomeAreaTypeSecondAdapter.setData(mChildrenBeen);
					mHomeAreaTypeSecondAdapter.notifyDataSetChanged();
					// An area without sub-areas is selected directly
					if (mChildrenBeen == null || mChildrenBeen.size() == 0){
						mFragment.refreshData(mDatas.get(position).getId());
						mFragment.setAreaText(mDatas.get(position).getTitle());
						dismiss();
					}
				}
			});
		mLvSecond.setOnItemClickListener(this);
		adapter = new HomeAreaTypeFirstAdapter(fragment,mDatas);
			// The second list starts with the first area's children. With no areas it starts from
			// a new empty list.
			if (mDatas != null && mDatas.size() > 0){
				mChildrenBeen = mDatas.get(0).getChildren();
			} else {
				mChildrenBeen = new ArrayList<>();
			}
			mHomeAreaTypeSecondAdapter = new HomeAreaTypeSecondAdapter(fragment,mChildrenBeen);


		mLvFirst.setAdapter(adapter);
			mLvSecond.setAdapter(mHomeAreaTypeSecondAdapter);

		mRlBg = (RelativeLayout) view.findViewById(R.id.rl_bg);
		mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
		mPbLoading = (ProgressBar) view.findViewById(R.id.pb_loading);
		initAnimation();

		mRlBg.setOnClickListener(this);
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// A non-null background lets outside touches and the back key dismiss a focusable popup on
		// older platform versions.
		this.setBackgroundDrawable(new ColorDrawable());
		this.setAnimationStyle(R.style.AnimPartyPopup);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.dismiss();
		mHomeAreaTypeSecondAdapter.setPreviousIndex(position);
		mFragment.refreshData(mChildrenBeen.get(position).getId());
		// A child carrying this literal title takes its label from the parent area name instead of
		// its own title.
		if ("全部".equals(mChildrenBeen.get(position).getTitle())){
			mFragment.setAreaText(pName);
		} else {
			mFragment.setAreaText(mChildrenBeen.get(position).getTitle());
		}
	}

	@Override
	public void showAsDropDown(View anchor) {
		super.showAsDropDown(anchor);

	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.rl_bg:
				dismiss();
				break;
			default:
				break;
		}
	}

	public void showLoading() {
		mTvEmpty.setVisibility(View.GONE);
		mPbLoading.setVisibility(View.VISIBLE);
	}

	public void hideLoading() {
		mTvEmpty.setVisibility(View.VISIBLE);
		mPbLoading.setVisibility(View.GONE);
	}

	public void showBg() {
		mRlBg.startAnimation(mShowAnimation);
	}

	public void hideBg() {
		mRlBg.startAnimation(mHideAnimation);
	}

	/**
	 * Both fades keep their final state (fill-after), so the background stays at the end alpha.
	 * This needs mFragment to be set, which the constructor does before calling it.
	 */
	private void initAnimation() {
		mShowAnimation = AnimationUtils.loadAnimation(mFragment.getActivity(), R.anim.fade_in);
		mShowAnimation.setFillAfter(true);
		mHideAnimation = AnimationUtils.loadAnimation(mFragment.getActivity(), R.anim.fade_out);
		mHideAnimation.setFillAfter(true);
	}
}
