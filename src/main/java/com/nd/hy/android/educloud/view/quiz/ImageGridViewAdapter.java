/*
 * Feeds a grid with one image cell per ImageInfo. Each cell is a SimpleDraweeView made square from
 * the image_grid_cell dimension, reused when the grid recycles it, and loaded from the item's URL.
 */
package com.nd.hy.android.educloud.view.quiz;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nd.hy.android.educloud.R;
import com.nd.hy.android.educloud.model.ImageInfo;

import java.util.List;

/**
 * The images of one discussion, as square cells of a grid.
 */
public class ImageGridViewAdapter extends BaseAdapter {

    private final Context context;
    private final List<ImageInfo> images;

    public ImageGridViewAdapter(Context context, List<ImageInfo> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The list must not be null; an empty one gives an empty grid.
        return images.size();
    }

    @Override
    public ImageInfo getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleDraweeView view = (SimpleDraweeView) convertView;
        // The size is set only when a view is made; a recycled cell keeps its square params and
        // just gets a new URI.
        if (view == null) {
            view = new SimpleDraweeView(context);
            int size = context.getResources().getDimensionPixelSize(R.dimen.image_grid_cell);
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        view.setImageURI(Uri.parse(getItem(position).getUrl()));
        return view;
    }
}
