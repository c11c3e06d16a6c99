package com.nd.hy.android.educloud.base;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.Queries;

import java.util.List;

/**
 * Replaces the cached rows of one model within a where-scope, in one transaction.
 */
public class BaseModelDao<T extends Model> {

    private final Class<T> type;
    private final String where;
    private final String[] params;

    public BaseModelDao(Class<T> type, String where, String[] params) {
        this.type = type;
        this.where = where;
        this.params = params;
    }

    /**
     * Replaces every row of the scope with the given list.
     */
    public void updateList(List<T> list) {
        replace(Queries.<T>select(type, where, params, null), list);
    }

    /**
     * Replaces only the page window [offset, offset + limit) of the scope's rows, so earlier pages
     * stay.
     */
    public void updateList(List<T> list, int limit, int offset) {
        replace(Queries.<T>select(type, where, params, offset + "," + limit), list);
    }

    private void replace(List<T> old, List<T> list) {
        ActiveAndroid.beginTransaction();
        try {
            for (T row : old) {
                row.delete();
            }
            for (T row : list) {
                row.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }
}
