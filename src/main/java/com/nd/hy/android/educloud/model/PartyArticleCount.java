/*
 * Per-month article counts from /article/count, held as a list.
 */
package com.nd.hy.android.educloud.model;

import java.util.List;

public class PartyArticleCount {

    private List<PartyArticleMonthCount> monthCounts;

    public List<PartyArticleMonthCount> getMonthCounts() {
        return monthCounts;
    }
}
