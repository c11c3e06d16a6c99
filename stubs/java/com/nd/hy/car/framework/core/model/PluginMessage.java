// Stand-in for the plugin framework's PluginMessage: the data sent along with a broadcast.
package com.nd.hy.car.framework.core.model;

public class PluginMessage {
    private final Object data;

    public PluginMessage(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
