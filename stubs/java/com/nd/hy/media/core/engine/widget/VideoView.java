// Stand-in for the player core's VideoView: the surface the engine would render into.
package com.nd.hy.media.core.engine.widget;

import android.content.Context;
import android.view.SurfaceView;

public class VideoView extends SurfaceView {
    public VideoView(Context context) {
        super(context);
    }
}
