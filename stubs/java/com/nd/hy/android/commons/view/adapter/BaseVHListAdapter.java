// Stand-in for the commons library's BaseVHListAdapter: a list adapter whose rows keep a ViewHolder
// under a tag key.
package com.nd.hy.android.commons.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Builds a row view and its holder only when no recycled view is given, keeps the holder in the
 * view's tag under getHolderTag, and refills it for each position.
 */
public abstract class BaseVHListAdapter<T> extends BaseAdapter {
    protected final LayoutInflater mInflater;
    protected List<T> mData;

    public BaseVHListAdapter(Context context, List<T> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    public void setData(List<T> data) {
        mData = data;
    }

    protected abstract View newView(int position);

    protected abstract ViewHolder<T> newViewHolder(int position);

    protected abstract int getHolderTag();

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder<T> holder;
        if (convertView == null) {
            convertView = newView(position);
            holder = newViewHolder(position);
            holder.onBindView(convertView);
            convertView.setTag(getHolderTag(), holder);
        } else {
            holder = (ViewHolder<T>) convertView.getTag(getHolderTag());
        }
        holder.populateView(position, getItem(position));
        return convertView;
    }
}
