/*
 * Binds hometown articles to list rows. The base adapter creates each row view and holder; the
 * holder looks up the three text views once in onBindView and fills them for each position in
 * populateView.
 */
package com.nd.hy.android.educloud.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.commons.view.adapter.BaseVHListAdapter;
import com.nd.hy.android.commons.view.adapter.ViewHolder;
import com.nd.hy.android.educloud.R;
import com.nd.hy.android.educloud.model.HomeArticleListItem;
import com.nd.hy.android.educloud.util.TimeFormat;

import java.util.List;

/**
 * Rows of hometown articles: title, summary and time.
 */
public class HomeArticleListAdapter extends BaseVHListAdapter<HomeArticleListItem> {

    public HomeArticleListAdapter(Context context, List<HomeArticleListItem> data) {
        super(context, data);
    }

    @Override
    protected View newView(int position) {
        // The row is inflated with a null parent, so the layout params on the XML root are not
        // applied.
        return mInflater.inflate(R.layout.list_item_home_article, null);
    }

    @Override
    protected ViewHolder<HomeArticleListItem> newViewHolder(int position) {
        return new ViewHolder<HomeArticleListItem>() {
            private TextView title;
            private TextView summary;
            private TextView time;

            @Override
            public void onBindView(View view) {
                // These lookups run once per row view, and populateView reuses the fields when the
                // row is recycled.
                title = (TextView) view.findViewById(R.id.tv_title);
                summary = (TextView) view.findViewById(R.id.tv_content);
                time = (TextView) view.findViewById(R.id.tv_time);
            }

            @Override
            public void populateView(int position, HomeArticleListItem item) {
                title.setText(item.getTitle());
                summary.setText(item.getSummary());
                // A 19-character server time is cut to the minute; other text and null pass
                // through unchanged.
                time.setText(TimeFormat.format(item.getCreateTime()));
            }
        };
    }

    @Override
    protected int getHolderTag() {
        return R.id.tag_holder;
    }
}
