// Stand-in for the plugin framework's plugin base: a Fragment that PluginManager loads and sends broadcasts to.
package com.nd.hy.car.framework.core;

import android.support.v4.app.Fragment;

import com.nd.hy.car.framework.core.model.PluginMessage;

public abstract class Plugin extends Fragment {
    public abstract void onReceiveBroadcast(String action, PluginMessage message);
}
