/*
 * Launcher screen: after showing activity_main it starts an update check, and onEntryClick maps
 * each entry's view id to the screen it opens.
 */
package com.nd.hy.android.educloud.view.main;

import android.os.Bundle;
import android.view.View;

import com.nd.hy.android.educloud.R;
import com.nd.hy.android.educloud.base.BaseUpdateActivity;

/**
 * The launcher: checks for an update and opens the app's screens.
 */
public class MainActivity extends BaseUpdateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        checkUpdate();
    }

    /**
     * Set as android:onClick of the entries in activity_main.
     */
    public void onEntryClick(View view) {
        switch (view.getId()) {
            case R.id.tv_messages:
                // A null bundle starts the screen with only the tag and no new-task flag.
                ContainerActivity.start(this, MenuFragmentTag.SystemMsgFragment, null);
                break;
            case R.id.tv_my_joined:
                ContainerActivity.start(this, MenuFragmentTag.MyJoinedFragment, null);
                break;
            case R.id.tv_my_released:
                ContainerActivity.start(this, MenuFragmentTag.MyReleaseFragment, null);
                break;
            case R.id.tv_hometown:
                // The hometown entry opens BeautifulHometownActivity directly. Its tag maps to no
                // fragment in ContainerActivity, so only the type list shows.
                BeautifulHometownActivity.start(this, MenuFragmentTag.BeautifulHometownActivity, null);
                break;
        }
    }
}
