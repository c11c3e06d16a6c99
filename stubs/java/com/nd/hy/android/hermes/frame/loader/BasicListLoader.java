// Stand-in for the hermes framework's BasicListLoader: loads the rows of one ActiveAndroid table
// that match a selection, and loads them again whenever that table changes.
package com.nd.hy.android.hermes.frame.loader;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.query.Select;

import java.util.List;

public class BasicListLoader<T extends Model> implements LoaderManager.LoaderCallbacks<List<T>> {
    private final Class<T> type;
    private final IUpdateListener<List<T>> listener;
    private String selection;
    private String[] selectionArgs;

    public BasicListLoader(Class<T> type, IUpdateListener<List<T>> listener) {
        this.type = type;
        this.listener = listener;
    }

    public void setSelection(String selection, String[] selectionArgs) {
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    @Override
    public Loader<List<T>> onCreateLoader(int id, Bundle args) {
        return new Loader<List<T>>(Cache.getContext()) {
            private final Runnable observer = new Runnable() {
                @Override
                public void run() {
                    onContentChanged();
                }
            };

            @Override
            protected void onStartLoading() {
                Cache.addObserver(type, observer);
                forceLoad();
            }

            @Override
            protected void onForceLoad() {
                List<T> rows = new Select().from(type).where(selection, (Object[]) selectionArgs).execute();
                deliverResult(rows);
            }

            @Override
            protected void onReset() {
                Cache.removeObserver(type, observer);
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<List<T>> loader, List<T> data) {
        listener.onUpdate(data);
    }

    @Override
    public void onLoaderReset(Loader<List<T>> loader) {
    }
}
