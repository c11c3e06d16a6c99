// Stand-in for the plugin framework's IPluginApp: the app that hosts plugins and that they ask to finish or turn.
package com.nd.hy.car.framework.core;

public interface IPluginApp {
    PluginManager getPluginManager();

    void finish(int resultCode);

    void setRequestedOrientation(int requestedOrientation);
}
