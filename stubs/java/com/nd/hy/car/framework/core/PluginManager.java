// Stand-in for the plugin framework's PluginManager: makes the plugins named by the plugin path, adds them
// as Fragments to a container, passes broadcasts on to them and removes them again.
package com.nd.hy.car.framework.core;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.nd.hy.car.framework.core.model.PluginMessage;

import java.util.ArrayList;
import java.util.List;

public class PluginManager {
    private final PluginManagerConfiguration configuration;
    private final List<Plugin> plugins = new ArrayList<>();

    public PluginManager(PluginManagerConfiguration configuration) {
        this.configuration = configuration;
    }

    public PluginManager load(IPluginApp app) {
        // plugins reach the app as their parent fragment
        if (configuration.pluginPath != null) {
            for (String name : configuration.pluginPath.split(";")) {
                try {
                    plugins.add((Plugin) Class.forName(name.trim()).newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("plugin " + name, e);
                }
            }
        }
        return this;
    }

    public void start(int containerId) {
        FragmentTransaction transaction = configuration.fragmentManager.beginTransaction();
        for (Plugin plugin : plugins) {
            transaction.add(containerId, plugin);
        }
        transaction.commit();
    }

    public void sendBroadcast(String action, PluginMessage message) {
        for (Plugin plugin : plugins) {
            plugin.onReceiveBroadcast(action, message);
        }
    }

    public void unload() {
        FragmentManager fm = configuration.fragmentManager;
        // once the app is destroyed its fragment manager has removed them already
        if (!fm.isDestroyed()) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (Plugin plugin : plugins) {
                transaction.remove(plugin);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    public void clear() {
        plugins.clear();
    }
}
