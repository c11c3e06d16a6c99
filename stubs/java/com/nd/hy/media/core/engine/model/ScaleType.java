// Stand-in for the player core's ScaleType: how the picture fills the view.
package com.nd.hy.media.core.engine.model;

public enum ScaleType {
    FIT, FILL, ORIGINAL
}
