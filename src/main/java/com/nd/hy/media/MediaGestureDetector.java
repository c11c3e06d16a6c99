/*
 * Feeds raw touch events to an Android GestureDetector, then passes the single taps, double taps
 * and scrolls it recognises to every registered IGestureListener, in the order they were added.
 * The detector's callbacks share the listener list with the add and remove methods. Nothing is
 * dispatched unless the player view routes its touches through onTouchEvent.
 */
package com.nd.hy.media;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.nd.hy.media.core.listener.IGestureListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns touches on the player into taps, double taps and scrolls for the gesture listeners.
 */
public class MediaGestureDetector {
    private final List<IGestureListener> gestureListeners = new ArrayList<IGestureListener>();
    private final GestureDetector detector;

    public MediaGestureDetector(Context context, MediaPlayerConfiguration configuration) {
        // Each callback returns true, so the detector treats the event as handled whatever the
        // listeners do.
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Consumed, so the rest of the gesture comes to us.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (IGestureListener listener : gestureListeners) {
                    listener.onSingleTap(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                for (IGestureListener listener : gestureListeners) {
                    listener.onDoubleTap(e);
                }
                return true;
            }

            // distanceX and distanceY are the movement since the previous scroll callback, not
            // since down. down stays the gesture's first event throughout.
            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
                for (IGestureListener listener : gestureListeners) {
                    listener.onScroll(down, move, distanceX, distanceY);
                }
                return true;
            }
        });
    }

    public void addGestureListener(IGestureListener listener) {
        // contains uses equals, so adding the same listener twice leaves a single entry and a
        // single notification per gesture.
        if (!gestureListeners.contains(listener)) {
            gestureListeners.add(listener);
        }
    }

    public void removeGestureListener(IGestureListener listener) {
        gestureListeners.remove(listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Because onDown returns true, a down event is reported as handled, and the detector
        // receives the rest of that gesture.
        return detector.onTouchEvent(event);
    }
}
