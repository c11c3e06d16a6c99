package com.nd.hy.android.educloud.base;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Sets the app up: settings from the config assets, the local database, image loading.
 */
public class EduCloudApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Config.init(this, getCacheDir().getPath());
        ActiveAndroid.initialize(this);
        Fresco.initialize(this);
    }
}
