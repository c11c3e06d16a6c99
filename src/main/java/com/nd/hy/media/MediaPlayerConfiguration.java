package com.nd.hy.media;

import java.io.Serializable;

/**
 * Settings of a MediaPlayer; travels in the fragment's arguments.
 */
public class MediaPlayerConfiguration implements Serializable {
    /**
     * Plugins to load, given to the PluginManager (class names separated by ';'); null for none.
     */
    private final String pluginPath;

    public MediaPlayerConfiguration(String pluginPath) {
        this.pluginPath = pluginPath;
    }

    public String getPluginPath() {
        return pluginPath;
    }
}
