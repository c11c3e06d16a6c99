/*
 * Article category from /home/types; toString returns the title, so anything that renders the
 * object through toString shows the name, or null if no title was sent.
 */
package com.nd.hy.android.educloud.model;

import java.io.Serializable;

public class HomeArticleType implements Serializable {

    private int typeId;
    private String title;

    public int getTypeId() {
        return typeId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return title;
    }
}
