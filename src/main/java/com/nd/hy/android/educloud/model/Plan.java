/*
 * Serializable plan id and title, read-only, as returned by /plan/info.
 */
package com.nd.hy.android.educloud.model;

import java.io.Serializable;

public class Plan implements Serializable {

    private int planId;
    private String title;

    public int getPlanId() {
        return planId;
    }

    public String getTitle() {
        return title;
    }
}
