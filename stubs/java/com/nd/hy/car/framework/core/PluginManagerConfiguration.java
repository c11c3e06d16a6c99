// Stand-in for the plugin framework's PluginManagerConfiguration: the fragment manager and plugin path to use.
package com.nd.hy.car.framework.core;

import android.content.Context;
import android.support.v4.app.FragmentManager;

public class PluginManagerConfiguration {
    final FragmentManager fragmentManager;
    /** Class names of the Plugin subclasses to load, separated by ';' (like a class path). */
    final String pluginPath;

    private PluginManagerConfiguration(Builder builder) {
        fragmentManager = builder.fragmentManager;
        pluginPath = builder.pluginPath;
    }

    public static class Builder {
        private FragmentManager fragmentManager;
        private String pluginPath;

        public Builder(Context context) {
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public Builder setPluginPath(String pluginPath) {
            this.pluginPath = pluginPath;
            return this;
        }

        public PluginManagerConfiguration build() {
            return new PluginManagerConfiguration(this);
        }
    }
}
