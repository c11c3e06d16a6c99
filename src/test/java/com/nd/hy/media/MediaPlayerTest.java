/*
 * Exercises MediaPlayer inside MediaPlayerExampleActivity under Robolectric. The main looper is
 * run by hand, so engine callbacks and posted work happen only when a test idles it. Listeners are
 * registered through Recorder, whose before-hooks can veto an action. The tests check that a veto
 * stops play, pause, stop, seek, volume, mute and brightness, and keeps later listeners from
 * hearing the action. They check that allowed values are clamped. Other tests follow the state
 * codes through engine callbacks and check rate carry-over, the saved position, plugin broadcasts,
 * and the host's orientation and finish.
 */
package com.nd.hy.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.nd.hy.car.framework.core.Plugin;
import com.nd.hy.car.framework.core.model.PluginMessage;
import com.nd.hy.media.core.common.SharePref;
import com.nd.hy.media.core.engine.MediaEngine;
import com.nd.hy.media.core.engine.model.MediaInfo;
import com.nd.hy.media.core.listener.IBrightnessListener;
import com.nd.hy.media.core.listener.IGestureListener;
import com.nd.hy.media.core.listener.IVideoListener;
import com.nd.hy.media.core.listener.IVolumeListener;
import com.nd.hy.media.core.model.Clip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerTest {
    private ActivityController<MediaPlayerExampleActivity> controller;
    private MediaPlayerExampleActivity activity;
    private MediaPlayer player;

    @Before
    public void setUp() {
        // setup drives create, start and resume. Idling then runs the posted work before the
        // player fragment is looked up in its container.
        controller = Robolectric.buildActivity(MediaPlayerExampleActivity.class).setup();
        activity = controller.get();
        idle();
        player = (MediaPlayer) activity.getSupportFragmentManager().findFragmentById(R.id.media_example_container);
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exampleHostPlaysItsClipAndPassesTapsOn() {
        assertEquals(MediaPlayerExampleActivity.CLIP_ID, player.getClip().getId());
        assertTrue(player.isPlaying());

        final List<String> taps = new ArrayList<>();
        player.addGestureListener(new IGestureListener() {
            public void onSingleTap(MotionEvent e) { taps.add("tap"); }
            public void onDoubleTap(MotionEvent e) { taps.add("double"); }
            public void onScroll(MotionEvent d, MotionEvent m, float dx, float dy) { taps.add("scroll"); }
        });
        long t = SystemClock.uptimeMillis();
        android.view.View gesture = player.getView().findViewById(R.id.fl_media_gesture);
        // A down and an up at one point 50 ms apart form a tap. Advancing past the double-tap
        // timeout lets the detector report it as a single tap, so the list must hold only "tap".
        gesture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        gesture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
        assertEquals(Arrays.asList("tap"), taps);
    }

    @Test
    public void videoListenerVetoesPlayPauseStopAndSeek() {
        // veto is registered first and refuses every action. next stays empty, so a refusal also
        // keeps later listeners from being asked.
        Recorder veto = new Recorder(false);
        Recorder next = new Recorder(true);
        player.addVideoListener(veto);
        player.addVideoListener(next);

        player.pause();
        player.stop();
        // A vetoed seek returns false and leaves the time at 0.
        assertFalse(player.seek(5000));
        idle();
        assertTrue(player.isPlaying());
        assertEquals(4, player.getTargetState());
        assertEquals(0, player.getTime());
        assertEquals(Arrays.asList("beforePause", "beforeStop", "beforeSeek 5000"), veto.calls);
        assertTrue(next.calls.isEmpty());

        veto.allow = true;
        player.pause();
        idle();
        // Pause was allowed through both listeners, then play is refused. The player stays paused
        // with target 5, and next has heard only the pause.
        veto.allow = false;
        player.play();
        idle();
        assertTrue(player.isPause());
        assertEquals(5, player.getTargetState());
        assertEquals(Arrays.asList("beforePause", "afterPause"), next.calls);
    }

    @Test
    public void volumeIsVetoedClampedAndReportedInPercent() {
        AudioManager audio = activity.getSystemService(AudioManager.class);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The stream starts at 1, so a value still at 1 shows that a change was refused.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        Recorder rec = new Recorder(false);
        player.addVolumeListener(rec);

        // The hook receives a percent of the stream maximum, so max gives 100.
        player.setVolume(max);
        player.setMute(true);
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(Arrays.asList("beforeVolume 100", "beforeMute true"), rec.calls);

        rec.allow = true;
        rec.calls.clear();
        // For example, with max 15, max+5 reports (int)(20*100f/15) = 133 before, then is clamped
        // to 15 and reported as 100 after. -3 reports -300/15 = -20, is clamped to 0 and leaves
        // the player muted.
        player.setVolume(max + 5);
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(100, player.getVolume());
        player.setVolume(-3);
        assertTrue(player.isMute());
        player.setMute(false);
        assertEquals(Arrays.asList("beforeVolume " + (int) ((max + 5) * 100f / max), "afterVolume 100",
                "beforeVolume " + (int) (-300f / max), "afterVolume 0", "beforeMute false", "afterMute false"), rec.calls);
    }

    @Test
    public void brightnessIsVetoedClampedTo5To255AndSetOnTheWindow() {
        Recorder rec = new Recorder(false);
        player.addBrightnessListener(rec);
        float before = activity.getWindow().getAttributes().screenBrightness;
        // A refused change leaves the window's brightness as it was.
        player.setBrightness(128);
        assertEquals(before, activity.getWindow().getAttributes().screenBrightness, 0f);

        rec.allow = true;
        // 300 is clamped to 255, which the window gets as 255/255 = 1 and the system setting gets
        // as 255. -1 is raised to 5, which gives 5/255 on the window.
        player.setBrightness(300);
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(255, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        player.setBrightness(-1);
        assertEquals(5 / 255f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(0, player.getBrightness());
        assertEquals(Arrays.asList("beforeBrightness 128", "beforeBrightness 300", "afterBrightness 255",
                "beforeBrightness -1", "afterBrightness 5"), rec.calls);
    }

    @Test
    public void stateFollowsTheEngineCallbacks() {
        // A new clip puts the player in state 1, and playClip moves it to 2 with target 4.
        player.setClip(new Clip("http://127.0.0.1/media/two.mp4", "two"));
        assertEquals(1, player.getState());
        player.playClip();
        assertEquals(2, player.getState());
        assertEquals(4, player.getTargetState());
        shadowOf(Looper.getMainLooper()).runOneTask(); // prepared while the engine already plays: loading
        assertEquals(6, player.getState());
        idle();
        assertTrue(player.isPlaying());
        // The buffering and error callbacks are called directly. An error sets state -1 and resets
        // the buffer percentage to 0.
        player.onVideoBuffering(MediaEngine.getInstance(), 40);
        assertEquals(40, player.getBufferPercentage());

        player.pause();
        idle();
        assertTrue(player.isPause());
        player.stop();
        idle();
        assertTrue(player.isFinish());
        player.onVideoError(MediaEngine.getInstance(), "lost");
        assertEquals(-1, player.getState());
        assertEquals(0, player.getBufferPercentage());
    }

    @Test
    public void rateIsCarriedToTheNextPreparedMedia() {
        player.setRate(1.5f);
        player.playClip();
        assertEquals(1f, player.getRate(), 0f); // a new media starts at normal speed
        // Idling runs the prepare step for the new media, after which the earlier rate of 1.5 is
        // applied again.
        idle();
        assertEquals(1.5f, player.getRate(), 0f);
    }

    @Test
    public void finishedClipLosesItsRecord() {
        // The saved position is keyed by the host clip's URL and id; a seek followed by pause
        // stores 4000 ms.
        MediaInfo info = new MediaInfo(MediaPlayerExampleActivity.CLIP_URL, MediaPlayerExampleActivity.CLIP_ID);
        player.seek(4000);
        player.pause();
        idle();
        assertEquals(4000, SharePref.getMedia(activity, info));

        // Playing to the end finishes the clip and clears its record back to 0.
        MediaEngine.getInstance().playToEnd();
        idle();
        assertTrue(player.isFinish());
        assertEquals(0, SharePref.getMedia(activity, info));
    }

    @Test
    public void configurationChangeReachesPlugins() {
        // The configuration names the plugin class, and commitNow puts the new player in place of
        // the host's one at once.
        MediaPlayer withPlugin = MediaPlayer.newInstance(new MediaPlayerConfiguration(RecordingPlugin.class.getName()));
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.media_example_container, withPlugin).commitNow();
        idle();
        // The plugin sits among the player's child fragments under fl_media_plugin.
        RecordingPlugin plugin = (RecordingPlugin) withPlugin.getChildFragmentManager().findFragmentById(R.id.fl_media_plugin);

        Configuration land = new Configuration(activity.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A landscape change reaches the plugin as a broadcast whose data is the new orientation.
        controller.configurationChange(land);
        assertEquals("pluginActionOnConfigureChanged", plugin.action);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, plugin.message.getData());
    }

    @Test
    public void finishAndOrientationReachTheHost() {
        // 1 asks for sensor landscape and sets the window full screen; 0 asks for sensor portrait
        // and clears full screen.
        player.setRequestedOrientation(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(isFullScreen());
        player.setRequestedOrientation(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(isFullScreen());

        player.finish(3); // portrait reports 0
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultCode());
    }

    private boolean isFullScreen() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * Plugin that keeps the action and message of the last broadcast it received, for the
     * configuration test.
     */
    public static class RecordingPlugin extends Plugin {
        String action;
        PluginMessage message;

        @Override
        public void onReceiveBroadcast(String action, PluginMessage message) {
            this.action = action;
            this.message = message;
        }
    }

    /** Records the hooks it hears; the before-hooks answer {@code allow}. */
    private static class Recorder implements IVideoListener, IVolumeListener, IBrightnessListener {
        /**
         * Mutable, so a test can switch between refusing and allowing partway through.
         */
        boolean allow;
        final List<String> calls = new ArrayList<>();

        Recorder(boolean allow) { this.allow = allow; }

        /**
         * Records the hook call, then answers it with the current allow value.
         */
        private boolean ask(String call) { calls.add(call); return allow; }

        public boolean onBeforePlayClip(Clip clip, long start) { return ask("beforePlayClip " + start); }
        public void onAfterPlayClip(Clip clip, long start) { calls.add("afterPlayClip " + start); }
        public boolean onVideoBeforePlay() { return ask("beforePlay"); }
        public void onVideoAfterPlay() { calls.add("afterPlay"); }
        public boolean onVideoBeforePause() { return ask("beforePause"); }
        public void onVideoAfterPause() { calls.add("afterPause"); }
        public boolean onVideoBeforeStop() { return ask("beforeStop"); }
        public void onVideoAfterStop() { calls.add("afterStop"); }
        public boolean onVideoBeforeSeek(long time) { return ask("beforeSeek " + time); }
        public void onVideoAfterSeek(long time) { calls.add("afterSeek " + time); }
        public void onVideoPrepare(long seekTo) { calls.add("prepare " + seekTo); }
        public void onVideoPlayingChanged(long time) { calls.add("playing " + time); }
        public void onVideoLoading(int percent) { calls.add("loading " + percent); }
        public void onVideoLoadingRate(float avgKB) { calls.add("rate " + avgKB); }
        public void onVideoFinish() { calls.add("finish"); }
        public void onVideoError(Exception e) { calls.add("error " + e.getMessage()); }
        public boolean onBeforeVolumeChanged(int percent) { return ask("beforeVolume " + percent); }
        public void onAfterVolumeChanged(int percent) { calls.add("afterVolume " + percent); }
        public boolean onBeforeMute(boolean mute) { return ask("beforeMute " + mute); }
        public void onAfterMute(boolean mute) { calls.add("afterMute " + mute); }
        public boolean onBeforeBrightnessChanged(int brightness) { return ask("beforeBrightness " + brightness); }
        public void onAfterBrightnessChanged(int brightness) { calls.add("afterBrightness " + brightness); }
    }
}
