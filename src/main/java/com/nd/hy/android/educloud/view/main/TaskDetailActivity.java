package com.nd.hy.android.educloud.view.main;

import android.content.Context;
import android.os.Bundle;

/**
 * Task and exam details, opened by tag like ContainerActivity.
 */
public class TaskDetailActivity extends ContainerActivity {

    public static void start(Context context, MenuFragmentTag tag, Bundle bundle) {
        start(context, TaskDetailActivity.class, tag, bundle);
    }
}
