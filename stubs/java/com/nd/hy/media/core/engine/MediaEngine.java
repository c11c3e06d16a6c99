// Stand-in for the player core's MediaEngine: a renderer stand-in that decodes nothing. Its controller
// keeps time, length and whether it plays; the engine keeps rate and scale and reports prepare, start,
// pause, stop and finish to its listeners through the main Handler, as an asynchronous player would.
// The position is saved (SharePref) on pause and stop, and a media without a start resumes from it.
package com.nd.hy.media.core.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.nd.hy.media.core.common.SharePref;
import com.nd.hy.media.core.engine.base.IMediaPlayerListener;
import com.nd.hy.media.core.engine.model.MediaInfo;
import com.nd.hy.media.core.engine.model.ScaleType;
import com.nd.hy.media.core.engine.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

public class MediaEngine {
    private static MediaEngine instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IMediaPlayerListener> listeners = new ArrayList<>();
    private final Controller controller = new Controller();
    private MediaInfo media;
    private float rate = 1f;
    private ScaleType scale = ScaleType.FIT;

    private interface Event {
        void send(IMediaPlayerListener listener);
    }

    MediaEngine(Context context) {
        this.context = context;
    }

    public static MediaEngine getInstance() {
        return instance;
    }

    public void onCreate() {
        instance = this;
    }

    public void setNetworkCaching(int millis) {
        // nothing is fetched, so there is nothing to cache
    }

    public float getCacheRate() {
        return 0f;
    }

    public void playMedia(MediaInfo info) {
        media = info;
        rate = 1f; // each media starts at normal speed
        controller.length = info.duration;
        controller.time = info.last > 0 ? info.last : SharePref.getMedia(context, info);
        final long start = controller.time;
        report(l -> l.onVideoPrepare(this, start));
        controller.play();
    }

    /** Stand-in only: plays the current media to its end at once. */
    public void playToEnd() {
        controller.time = controller.length;
        controller.playing = false;
        report(l -> l.onVideoFinish(this, ""));
    }

    public Controller getController() {
        return controller;
    }

    public void onResume() {
        // no surface to attach again
    }

    public void onPause() {
        if (controller.playing) {
            controller.playing = false;
            SharePref.saveMedia(context, media, controller.time);
            final long time = controller.time;
            report(l -> l.onVideoPause(this, time));
        }
    }

    public void onStop() {
        if (media != null) {
            controller.playing = false;
            SharePref.saveMedia(context, media, controller.time);
            report(l -> l.onVideoStop(this, ""));
        }
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        media = null;
    }

    public void addListener(IMediaPlayerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IMediaPlayerListener listener) {
        listeners.remove(listener);
    }

    public void onBindView(VideoView videoView, FrameLayout container) {
        container.addView(videoView);
    }

    public void onVideoSizeChanged(int width, int height) {
        // no picture to fit
    }

    public ScaleType getScale() {
        return scale;
    }

    public void setScale(ScaleType scale) {
        this.scale = scale;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    private void report(final Event event) {
        handler.post(() -> {
            for (IMediaPlayerListener l : listeners) {
                event.send(l);
            }
        });
    }

    public class Controller {
        private long time;
        private long length;
        private boolean playing;

        public boolean isPlaying() {
            return playing;
        }

        public void play() {
            if (media != null) {
                playing = true;
                report(l -> l.onVideoStartPlay(MediaEngine.this, ""));
            }
        }

        public void seekTo(long time) {
            this.time = time;
        }

        public long getTime() {
            return time;
        }

        public long getLength() {
            return length;
        }
    }
}
