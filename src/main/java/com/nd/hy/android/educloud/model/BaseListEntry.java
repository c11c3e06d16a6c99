/*
 * Generic page of list results: the server's total count plus the items of this page.
 */
package com.nd.hy.android.educloud.model;

import java.util.List;

public class BaseListEntry<T> {

    private int totalCount;
    private List<T> listItems;

    public int getTotalCount() {
        return totalCount;
    }

    public List<T> getListItems() {
        return listItems;
    }
}
