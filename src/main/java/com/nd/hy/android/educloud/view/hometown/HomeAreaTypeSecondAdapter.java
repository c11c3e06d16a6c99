/*
 * Lists the child areas of one parent, titled by each child's own title. It starts with index -1,
 * so no child is marked until the picker sets one.
 */
package com.nd.hy.android.educloud.view.hometown;

import com.nd.hy.android.educloud.model.HomeAreaNew;

import java.util.List;

/**
 * The children of the chosen parent area; none starts chosen.
 */
public class HomeAreaTypeSecondAdapter extends HomeAreaTypeAdapter<HomeAreaNew.ItemsBean.ChildrenBean> {

    public HomeAreaTypeSecondAdapter(HomeAriticleListFragment fragment, List<HomeAreaNew.ItemsBean.ChildrenBean> data) {
        super(fragment, data, -1);
    }

    @Override
    protected String getTitle(HomeAreaNew.ItemsBean.ChildrenBean item) {
        return item.getTitle();
    }
}
