// Stand-in for the commons library's ViewHolder: binds a row's views once, fills them per item.
package com.nd.hy.android.commons.view.adapter;

import android.view.View;

public interface ViewHolder<T> {
    void onBindView(View view);

    void populateView(int position, T item);
}
