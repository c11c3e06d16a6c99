/*
 * Lists one level of areas as text rows for the area picker. The subclass supplies each item's
 * title, and the row at previousIndex is marked selected. setData and setPreviousIndex change
 * state without notifying, so the caller must call notifyDataSetChanged afterwards.
 */
package com.nd.hy.android.educloud.view.hometown;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.hy.android.educloud.R;

import java.util.List;

/**
 * One level of the area picker: the areas' titles, the chosen one marked.
 */
public abstract class HomeAreaTypeAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<T> data;
    private int previousIndex;

    /**
     * The fragment is used only for its activity's inflater, so it must be attached when the
     * adapter is built.
     */
    HomeAreaTypeAdapter(HomeAriticleListFragment fragment, List<T> data, int previousIndex) {
        this.inflater = LayoutInflater.from(fragment.getActivity());
        this.data = data;
        this.previousIndex = previousIndex;
    }

    protected abstract String getTitle(T item);

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setPreviousIndex(int previousIndex) {
        this.previousIndex = previousIndex;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.list_item_area, parent, false));
        view.setText(getTitle(getItem(position)));
        // An index of -1, or any index past the end, marks no row.
        view.setSelected(position == previousIndex);
        return view;
    }
}
