/*
 * The /home/areas answer maps onto this model: a list of top-level items, each with an id, a title
 * and a list of children that hold just an id and a title. Only projectId has a setter, and the
 * caller fills it before saving.
 */
package com.nd.hy.android.educloud.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.List;

/**
 * The two-level area tree of the hometown pages, cached per project.
 */
@Table(name = "HomeAreaNew")
public class HomeAreaNew extends Model {

    @Column(name = "projectId")
    private String projectId;
    @Column(name = "items")
    private List<ItemsBean> items;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Top-level area; its fields have no setters and are filled by deserialization.
     */
    public static class ItemsBean {
        private int id;
        private String title;
        private List<ChildrenBean> children;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Leaf level; a child holds no list of its own.
         */
        public static class ChildrenBean {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
