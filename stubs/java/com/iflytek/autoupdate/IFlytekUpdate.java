// Stand-in for the update SDK's update service: compares the app's own version code with the
// newest release it was given by setRelease, and shows that release in a dialog.
package com.iflytek.autoupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class IFlytekUpdate {
    /** No release to compare with. */
    public static final int ERROR_NO_RELEASE = 1;
    /** The app's own version could not be read. */
    public static final int ERROR_NO_VERSION = 2;

    private static IFlytekUpdate instance;
    private static UpdateInfo release;

    private final Context context;

    private IFlytekUpdate(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized IFlytekUpdate getInstance(Context context) {
        if (instance == null) {
            instance = new IFlytekUpdate(context);
        }
        return instance;
    }

    /** The newest published release; null when none is known. */
    public static void setRelease(UpdateInfo newest) {
        release = newest;
    }

    /** The stand-in logs nothing more in debug mode. */
    public void setDebugMode(boolean debug) {
    }

    /** The stand-in always answers through the listener and shows its dialog, whatever is set. */
    public void setParameter(String key, String value) {
    }

    public void autoUpdate(Activity activity, IFlytekUpdateListener listener) {
        UpdateInfo newest = release;
        if (newest == null) {
            listener.onResult(ERROR_NO_RELEASE, null);
            return;
        }
        int own;
        try {
            own = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            listener.onResult(ERROR_NO_VERSION, null);
            return;
        }
        newest.updateType = newest.versionCode <= own ? UpdateType.NoNeed
                : newest.force ? UpdateType.Force : UpdateType.Normal;
        listener.onResult(0, newest);
    }

    public void showUpdateInfo(final Activity activity, UpdateInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + info.versionName)
                .setMessage(info.detail)
                .setPositiveButton("立即更新", null);
        if (info.getUpdateType() == UpdateType.Force) {
            builder.setCancelable(false);
        } else {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
