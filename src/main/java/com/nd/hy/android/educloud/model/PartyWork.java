/*
 * One page of party work articles from /article/list or /article/search: the total count plus
 * PartyWorkItem rows.
 */
package com.nd.hy.android.educloud.model;

import java.util.List;

public class PartyWork {

    private int totalCount;
    private List<PartyWorkItem> items;

    public int getTotalCount() {
        return totalCount;
    }

    public List<PartyWorkItem> getItems() {
        return items;
    }
}
