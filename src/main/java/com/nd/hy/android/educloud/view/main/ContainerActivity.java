/*
 * Hosts one fragment per screen. start builds an intent carrying a MenuFragmentTag plus the
 * caller's bundle. onCreate turns the tag into a fragment, gives it all the intent's extras as
 * arguments and puts it into the content view. Subclasses reuse this by passing their own class to
 * the protected start.
 */
package com.nd.hy.android.educloud.view.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.hy.android.educloud.constants.BundleKey;
import com.nd.hy.android.educloud.view.base.BaseActivity;
import com.nd.hy.android.educloud.view.hometown.HomeAriticleListFragment;
import com.nd.hy.android.educloud.view.quiz.MyJoinedFragment;
import com.nd.hy.android.educloud.view.quiz.MyReleaseFragment;
import com.nd.hy.android.educloud.view.setting.SystemMsgFragment;

/**
 * Shows the fragment that a MenuFragmentTag names; the bundle is handed on as intent extras and
 * as the fragment's arguments.
 */
public class ContainerActivity extends BaseActivity {

    public static final String KEY_TAG = "menu_fragment_tag";

    public static void start(Context context, MenuFragmentTag tag, Bundle bundle) {
        start(context, ContainerActivity.class, tag, bundle);
    }

    protected static void start(Context context, Class<?> activity, MenuFragmentTag tag, Bundle bundle) {
        Intent intent = new Intent(context, activity);
        intent.putExtra(KEY_TAG, tag);
        if (bundle != null) {
            intent.putExtras(bundle);
            // KEY_NEW_TASK in the bundle adds FLAG_ACTIVITY_NEW_TASK, which Android requires when
            // the starting context is not an activity.
            if (bundle.getBoolean(BundleKey.KEY_NEW_TASK)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = newFragment((MenuFragmentTag) getIntent().getSerializableExtra(KEY_TAG));
        // The fragment is added only on a first creation. After recreation the fragment manager
        // restores the earlier fragment, and adding another would stack a second copy.
        if (savedInstanceState == null && fragment != null) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    private static Fragment newFragment(MenuFragmentTag tag) {
        switch (tag) {
            case SystemMsgFragment:
                return SystemMsgFragment.newInstance();
            case MyJoinedFragment:
                return MyJoinedFragment.newInstance();
            case MyReleaseFragment:
                return MyReleaseFragment.newInstance();
            case HomeAriticleListFragment:
                return HomeAriticleListFragment.newInstance();
            // Tags not listed here give null, so the activity adds no fragment.
            default:
                return null;
        }
    }
}
