/*
 * Gives subclass activities an in-app update check through the iFlytek auto-update SDK.
 * checkUpdate gets the SDK manager for the application context, sets its parameters and starts
 * autoUpdate with the listener below. The SDK then calls onResult with an error code and an
 * UpdateInfo, and when an update is offered the SDK's own dialog is shown over this activity.
 */
package com.nd.hy.android.educloud.base;

import com.iflytek.autoupdate.IFlytekUpdate;
import com.iflytek.autoupdate.IFlytekUpdateListener;
import com.iflytek.autoupdate.UpdateInfo;
import com.iflytek.autoupdate.UpdateType;
import com.nd.hy.android.educloud.view.base.BaseActivity;
import com.umeng.update.UmengDownloadListener;

public abstract class BaseUpdateActivity extends BaseActivity {

    private IFlytekUpdate updManager;
    private boolean forceUpdate = false;
    static private boolean isDialogShowing = false;
    private boolean updateDoing = false;


    /**
     * Subclasses call this to start the check. updManager is assigned here before autoUpdate
     * receives the listener, and onResult depends on it being non-null.
     */
    protected void checkUpdate() {

        updManager = IFlytekUpdate.getInstance(getApplicationContext());
        updManager.setDebugMode(true);
        updManager.setParameter("update_wifi", "false");
        //设置是否显示更新围城的通知信息
        updManager.setParameter("update_icon", "true");
        //弹窗提示
        updManager.setParameter("update_style", "dialog");
        updManager.autoUpdate(this, updateListener);

    }


    private IFlytekUpdateListener updateListener = new IFlytekUpdateListener() {

        @Override

        public void onResult(int errcode, UpdateInfo result) {

            // Only errcode 0 is acted on; any other code ends the callback without doing anything.
            if (errcode == 0) {  //errcode 0 成功

                // A null result is treated the same as NoNeed, so showUpdateInfo never receives
                // null.
                if (result == null || result.getUpdateType() == UpdateType.NoNeed) {
                    //已经是最新版本了，或其他不需要更新的状态

                } else {   //需要更新的状态，包括强制更新、普通更新

                    //调用SDK自带的对话框显示更新信息

                    if (result.getUpdateType() == UpdateType.Force) {   //强制更新

                        // Both branches make the same call, so this code handles forced and normal
                        // updates alike.
                        updManager.showUpdateInfo(BaseUpdateActivity.this, result);

                    } else {  //普通更新
                        updManager.showUpdateInfo(BaseUpdateActivity.this, result);

                    }
                }

            }

        }

    };

    private class DownloadListener implements UmengDownloadListener {

        @Override
        public void OnDownloadStart() {
        }

        @Override
        public void OnDownloadUpdate(int progress) {
        }

        @Override
        public void OnDownloadEnd(int result, String filepath) {
        }
    }


}
