package com.nd.hy.android.educloud.view.main;

import android.content.Context;
import android.os.Bundle;

/**
 * Hometown article details, opened by tag like ContainerActivity.
 */
public class HomeArticleDetailActivity extends ContainerActivity {

    public static void start(Context context, MenuFragmentTag tag, Bundle bundle) {
        start(context, HomeArticleDetailActivity.class, tag, bundle);
    }
}
