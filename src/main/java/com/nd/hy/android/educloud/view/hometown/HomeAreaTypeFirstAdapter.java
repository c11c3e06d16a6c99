package com.nd.hy.android.educloud.view.hometown;

import com.nd.hy.android.educloud.model.HomeAreaNew;

import java.util.List;

/**
 * The parent areas; the first one starts chosen, as the picker shows its children first.
 */
public class HomeAreaTypeFirstAdapter extends HomeAreaTypeAdapter<HomeAreaNew.ItemsBean> {

    public HomeAreaTypeFirstAdapter(HomeAriticleListFragment fragment, List<HomeAreaNew.ItemsBean> data) {
        super(fragment, data, 0);
    }

    @Override
    protected String getTitle(HomeAreaNew.ItemsBean item) {
        return item.getTitle();
    }
}
