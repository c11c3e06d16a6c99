// Stand-in for the player core's IGestureListener: the touch gestures MediaGestureDetector reports.
package com.nd.hy.media.core.listener;

import android.view.MotionEvent;

public interface IGestureListener {
    void onSingleTap(MotionEvent e);

    void onDoubleTap(MotionEvent e);

    void onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY);
}
