/*
 * Hosts video playback as a support-library fragment that joins a media engine made by
 * MediaCreator, a plugin manager for overlay UI, and the system audio and brightness controls
 * behind the IMediaPlayer interface. Each public action first asks the registered video, volume or
 * brightness listeners, and any listener returning false cancels it; the remaining flow then
 * notifies after-callbacks. Requested actions record a target state, while engine callbacks
 * arriving through IMediaPlayerListener set the current state that isPlaying, isPause and isFinish
 * read. Setup is spread over the fragment lifecycle: configuration in onCreate, plugins in
 * onViewCreated, the engine in onActivityCreated and engine listener registration in onResume.
 */
package com.nd.hy.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.nd.hy.car.framework.core.IPluginApp;
import com.nd.hy.car.framework.core.PluginManager;
import com.nd.hy.car.framework.core.PluginManagerConfiguration;
import com.nd.hy.car.framework.core.model.PluginMessage;
import com.nd.hy.media.core.IMediaPlayer;
import com.nd.hy.media.core.common.SharePref;
import com.nd.hy.media.core.engine.Config;
import com.nd.hy.media.core.engine.MediaCreator;
import com.nd.hy.media.core.engine.MediaEngine;
import com.nd.hy.media.core.engine.base.IMediaPlayerListener;
import com.nd.hy.media.core.engine.model.MediaInfo;
import com.nd.hy.media.core.engine.model.ScaleType;
import com.nd.hy.media.core.engine.widget.VideoView;
import com.nd.hy.media.core.listener.IBrightnessListener;
import com.nd.hy.media.core.listener.IGestureListener;
import com.nd.hy.media.core.listener.IVideoListener;
import com.nd.hy.media.core.listener.IVolumeListener;
import com.nd.hy.media.core.model.Clip;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayer extends Fragment implements IMediaPlayer, IMediaPlayerListener, View.OnTouchListener, IPluginApp {
    private static final String TAG = MediaPlayer.class.getSimpleName();
    /**
     * 引擎状态
     */
    private int mCurrentState = 0;
    /**
     * Target state records what was last requested (1 on setClip, 4 on play and the clip methods,
     * 5 on pause, 7 on stop), while mCurrentState follows what the engine reports back.
     */
    private int mTargetState = 0;
    /**
     * 当前缓冲百分百
     */
    private int bufferPercentage;

    /**
     * 声音控制对象
     */
    private AudioManager mAudioManager;
    /**
     * 最大音量控制值
     */
    private int mAudioMax;

    /**
     * UI容器
     */
    private View containerView;
    /**
     * 处理视频视觉交互的Listener
     */
    private FrameLayout frameLayoutGesture;
    /**
     * Video listeners are asked in registration order; the first one returning false from a
     * before-callback ends the loop and the action, so later listeners are not consulted.
     */
    private List<IVideoListener> videoListenerList = new ArrayList<IVideoListener>();
    /**
     * 声音控制的Listener
     */
    private List<IVolumeListener> volumeListenerList = new ArrayList<IVolumeListener>();
    /**
     * 屏幕亮度控制的Listener
     */
    private List<IBrightnessListener> brightnessListenerList = new ArrayList<IBrightnessListener>();
    /**
     * 媒资相关配置
     */
    private MediaPlayerConfiguration mediaPlayerConfiguration;
    /**
     * 视频播放历史的播放速度
     */
    private float historicalRate = 1f;

    /**
     * Created in onCreate from the configuration; touches on the gesture layer are forwarded to
     * it, and gesture listener registration is delegated to it.
     */
    private MediaGestureDetector mediaGestureDetector;
    /**
     * 当前播放节目
     */
    private Clip currentClip;
    /**
     * 当前播放节目上所关联的章节列表
     */
    private List<Clip> clipList = new ArrayList<Clip>();
    /**
     * 字幕当前配置项
     */
    private Clip.CSubTitle subTitle;

    /**
     * Built in onViewCreated, then unloaded, cleared and set to null in onDestroy.
     */
    private PluginManager pluginManager;

    /**
     * Describes the media most recently handed to the engine; replaced by playClip and replayClip
     * and passed to SharePref.removeMedia when playback finishes.
     */
    private MediaInfo mediaInfo;

    /**
     * Assigned in onActivityCreated; the player methods dereference it directly, so they need that
     * lifecycle step to have run.
     */
    private MediaEngine mMediaEngine;

    /**
     * Stores the configuration in the fragment arguments keyed by the configuration class name,
     * which onCreate reads back with the same key; the fragment manager keeps arguments when it
     * recreates the fragment.
     */
    public static MediaPlayer newInstance(MediaPlayerConfiguration mediaPlayerConfiguration) {

        Bundle args = new Bundle();
        args.putSerializable(MediaPlayerConfiguration.class.getName(), mediaPlayerConfiguration);

        MediaPlayer fragment = new MediaPlayer();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in onAttach only when the hosting activity implements IPluginAppCallBack; finish and
     * setRequestedOrientation report through it.
     */
    private IPluginAppCallBack pluginAppCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read here, before onViewCreated, because initPluginManager takes its plugin path
        // from this configuration.
        mediaPlayerConfiguration = (MediaPlayerConfiguration) getArguments().getSerializable(MediaPlayerConfiguration.class.getName());

        mediaGestureDetector = new MediaGestureDetector(getContext(), mediaPlayerConfiguration);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 视频播放主界面
        containerView = inflater.inflate(R.layout.plugin_video_main, null);

        return containerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化插件机制
        initPluginManager();

        // 处理视频视觉交互的Listener
        frameLayoutGesture = (FrameLayout) containerView.findViewById(R.id.fl_media_gesture);
        // Touches on this frame go to onTouch, which hands them to mediaGestureDetector.
        frameLayoutGesture.setOnTouchListener(this);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 初始化Media引擎
        initEngine();
    }

    public void initPluginManager() {

        // The child fragment manager lets plugins add fragments nested in this one; start places
        // them into the fl_media_plugin container of the inflated layout.
        PluginManagerConfiguration pluginManagerConfiguration = new PluginManagerConfiguration.Builder(getContext()).setFragmentManager(getChildFragmentManager())
                .setPluginPath(mediaPlayerConfiguration.getPluginPath()).build();

        pluginManager = new PluginManager(pluginManagerConfiguration);
        pluginManager.load(this).start(R.id.fl_media_plugin);

    }

    /**
     * 初始化Media引擎
     */
    private void initEngine() {

        mMediaEngine = MediaCreator.create(getContext(), MediaCreator.EngineType.MediaEngineVLC);
        mMediaEngine.onCreate();
        // Network caching is set once, right after engine creation and before any media is played;
        // the value is in the engine's own unit.
        mMediaEngine.setNetworkCaching(3000);


        // 获取声音控制对象
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Cached maximum for the music stream; setVolume refreshes it before use and getVolume
        // divides by it to build a percentage.
        mAudioMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

    }


    @Override
    public Context getContext() {
        // Returns the host activity, so every getContext call in this class requires the fragment
        // to be attached.
        return getActivity();
    }

    //***********************[引擎扩展相关]*******************************//

    private void setCurrentState(int state) {
        mCurrentState = state;
    }

    private void setTargetState(int state) {
        mTargetState = state;
    }

    @Override
    public void setClip(Clip clip) {
        currentClip = clip;
        // A newly selected clip puts both states at 1; playClip must still be called to start it.
        setTargetState(1);
        setCurrentState(1);
    }

    @Override
    public void setClipList(List<Clip> clipList) {
        this.clipList = clipList;
    }

    @Override
    public void addClip(Clip clip) {

        // setClipList may have stored null, so the list is recreated lazily; null clips and clips
        // already present by equals are ignored.
        if (clipList == null) {
            clipList = new ArrayList<Clip>();
        }

        if (clip != null && !clipList.contains(clip)) {
            clipList.add(clip);
        }
    }

    @Override
    public Clip getClip() {
        return currentClip;
    }

    @Override
    public List<Clip> getClipList() {
        return clipList;
    }

    @Override
    public void playClip() {


        if (currentClip != null) {
            // Broadcasts a pause command on the platform music service action so music players
            // listening for it pause before this clip starts.
            Intent i = new Intent("com.android.music.musicservicecommand");//外部服务类
            i.putExtra("command", "pause");
            getContext().sendBroadcast(i);
            bufferPercentage = 0;
            // A fresh MediaInfo is built from the clip URL and id; its last field is what
            // listeners receive as the start position and is copied into the clip with setStart
            // once the engine is started.
            mediaInfo = new MediaInfo(currentClip.getUrl(), currentClip.getId());

            for (IVideoListener videoListener : videoListenerList) {
                // A veto here comes after bufferPercentage was reset and mediaInfo replaced, but
                // before the engine or the states are touched.
                if (!videoListener.onBeforePlayClip(currentClip, mediaInfo.last)) {
                    return;
                }
            }
            mMediaEngine.playMedia(mediaInfo);
            setSubTitle(currentClip.getSubTitle());
            currentClip.setStart(mediaInfo.last);
            // Target becomes 4 and current 2; current moves on to 3 and 4 only when the engine
            // calls onVideoPrepare and onVideoStartPlay.
            setTargetState(4);
            setCurrentState(2);
            for (IVideoListener videoListener : videoListenerList) {
                videoListener.onAfterPlayClip(currentClip, mediaInfo.last);
            }
        }
    }

    @Override
    public void replayClip(long start) {
        if (currentClip != null) {


            // Listeners are asked before anything is reset, so a veto here leaves the previous
            // mediaInfo and buffer value intact.
            for (IVideoListener videoListener : videoListenerList) {
                if (!videoListener.onBeforePlayClip(currentClip, start)) {
                    return;
                }
            }
            bufferPercentage = 0;
            mediaInfo = new MediaInfo(currentClip.getUrl(), currentClip.getId());
            mediaInfo.last = start;
            // The request carries the caller's start offset in last, the RetryPlay mode, and a
            // duration read from the engine before the new media is passed in.
            mediaInfo.mode = MediaInfo.MediaMode.RetryPlay;
            mediaInfo.duration = getLength();
            mMediaEngine.playMedia(mediaInfo);
            // Reapplies the subtitle already selected rather than the clip's own, so a subtitle
            // choice carries over to the replay.
            setSubTitle(getSubTitle());
            setTargetState(4);
            setCurrentState(2);
            for (IVideoListener videoListener : videoListenerList) {
                videoListener.onAfterPlayClip(currentClip, start);
            }


        }
    }

    @Override
    public void setWidth(int width) {
    }

    @Override
    public void setHeight(int height) {
    }

    @Override
    public int getWidth() {
        // Measured size of the inflated container, which reads 0 until the view has been measured.
        return containerView.getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        return containerView.getMeasuredHeight();
    }

    @Override
    public View getView() {
        return containerView;
    }

    @Override
    public void setSubTitle(Clip.CSubTitle cSubTitle) {
        subTitle = cSubTitle;
        if (subTitle != null) {
        }

    }

    @Override
    public Clip.CSubTitle getSubTitle() {
        return subTitle;
    }

    @Override
    public void setView(VideoView videoView, FrameLayout mFrameLayoutCenter) {
        // Binds the engine's rendering to the caller's views; requires initEngine to have run.
        mMediaEngine.onBindView(videoView, mFrameLayoutCenter);
    }

    /**
     * @param listener 添加视频监听器
     */
    @Override
    public void addVideoListener(IVideoListener listener) {
        // Listeners already present by equals are skipped, so one added twice is notified once;
        // the brightness and volume lists below follow the same rule.
        if (videoListenerList != null && !videoListenerList.contains(listener)) {
            videoListenerList.add(listener);
        }
    }

    /**
     * @param listener 移除视频监听器
     */
    @Override
    public void removeVideoListener(IVideoListener listener) {
        if (videoListenerList != null) {
            videoListenerList.remove(listener);
        }
    }

    @Override
    public void addBrightnessListener(IBrightnessListener listener) {
        if (brightnessListenerList != null && !brightnessListenerList.contains(listener)) {
            brightnessListenerList.add(listener);
        }
    }

    @Override
    public void removeBrightnessListener(IBrightnessListener listener) {

        if (brightnessListenerList != null) {
            brightnessListenerList.remove(listener);
        }

    }

    @Override
    public void addVolumeListener(IVolumeListener listener) {
        if (volumeListenerList != null && !volumeListenerList.contains(listener)) {
            volumeListenerList.add(listener);
        }
    }

    @Override
    public void removeVolumeListener(IVolumeListener listener) {

        if (volumeListenerList != null) {
            volumeListenerList.remove(listener);
        }
    }

    @Override
    public void addGestureListener(IGestureListener gestureListener) {
        if (mediaGestureDetector != null) {
            mediaGestureDetector.addGestureListener(gestureListener);
        }
    }

    @Override
    public void removeGestureListener(IGestureListener gestureListener) {
        if (mediaGestureDetector != null) {
            mediaGestureDetector.removeGestureListener(gestureListener);
        }
    }


    @Override
    public void play() {

        for (IVideoListener videoListener : videoListenerList) {
            if (!videoListener.onVideoBeforePlay()) {
                return;
            }
        }

        setTargetState(4);
        // Only the target changes here; the current state becomes 4 when the engine reports
        // onVideoStartPlay or onVideoPlayChanged.
        mMediaEngine.getController().play();

    }

    @Override
    public void stop() {

        for (IVideoListener videoListener : videoListenerList) {
            if (!videoListener.onVideoBeforeStop()) {
                return;
            }
        }
        // The current state becomes 7 only when the engine calls onVideoStop, so isFinish stays
        // false until then.
        setTargetState(7);
        mMediaEngine.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A finished player is not resumed, but this fragment registers as engine listener on
        // every resume so engine callbacks reach it.
        if (!isFinish()) {
           mMediaEngine.onResume();
        }

        mMediaEngine.addListener(this);

        // 获取播放器亮度
        int brightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
        // Reapplies the system brightness; when the setting is missing the default -1 goes to the
        // listeners, is raised to 5, and the window gets 5/255, about 0.02.
        setBrightness(brightness);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground pauses playback unless it has finished; video listeners can still
        // veto this pause.
        if (!isFinish()) {
            pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Plugin视频界面
        pluginManager.unload();
        // Plugins are unloaded and cleared before the engine is destroyed; the video listener list
        // is emptied last, while the volume and brightness lists are kept.
        pluginManager.clear();
        pluginManager = null;
        mMediaEngine.removeListener(this);
        mMediaEngine.onDestroy();
        // 清理事件监听器
        videoListenerList.clear();
    }

    @Override
    public void pause() {
        for (IVideoListener videoListener : videoListenerList) {
            if (!videoListener.onVideoBeforePause()) {
                return;
            }
        }
        setTargetState(5);

        mMediaEngine.onPause();
    }

    @Override
    public boolean seek(long time) {

        for (IVideoListener videoListener : videoListenerList) {
            if (!videoListener.onVideoBeforeSeek(time)) {
                return false;
            }
        }
        // Listeners see the requested time before and after; the return value only reflects a
        // veto, not whether the engine reached that position.
        mMediaEngine.getController().seekTo(time);

        for (IVideoListener videoListener : videoListenerList) {
            videoListener.onVideoAfterSeek(time);
        }
        return true;
    }

    @Override
    public void fastForward(int time) {

    }

    @Override
    public void fastBackward(int time) {

    }

    @Override
    public long getTime() {
        return mMediaEngine.getController().getTime();
    }

    @Override
    public long getLength() {
        return mMediaEngine.getController().getLength();
    }

    @Override
    public boolean isPause() {
        // State values are compared by number: 5 is paused, 4 playing and 7 finished, as set by
        // the engine callbacks below.
        return (mCurrentState == 5);
    }

    @Override
    public boolean isPlaying() {
        return (mCurrentState == 4);
    }

    @Override
    public boolean isFinish() {
        return (mCurrentState == 7);
    }

    @Override
    public int getState() {
        return mCurrentState;
    }


    @Override
    public int getTargetState() {
        return mTargetState;
    }

    @Override
    public boolean canSeek() {
        return true;
    }

    @Override
    public int getBufferPercentage() {
        // Buffering is reported only once a clip is set and the current state is 3 or higher,
        // which takes in the paused and finished values but not the error value -1; otherwise 0.
        if (currentClip != null && mCurrentState >= 3) {
            return bufferPercentage;
        }
        return 0;
    }


    @Override
    public void setScale(ScaleType scaleType) {

        // 兼容HTC机型拉伸显示问题
        if (Build.MODEL.contains("HTC") && mMediaEngine.getScale() == scaleType) {
            return;
        }
        // On HTC models this is reached only when the scale differs from the current one, on other
        // models always; the engine then gets the container's measured size to lay out again.
        mMediaEngine.setScale(scaleType);
        mMediaEngine.onVideoSizeChanged(getWidth(), getHeight());
        Log.v(TAG, "setScale...................." + Build.MODEL);
    }

    public ScaleType getScale() {
        return mMediaEngine.getScale();
    }

    @Override
    public void setRate(float rate) {
        mMediaEngine.setRate(rate);
        // Remembered so onVideoPrepare restores the same speed for the next media, e.g. 1.5 set
        // during one clip is reapplied to the next.
        historicalRate = rate;

    }

    @Override
    public float getRate() {
        return mMediaEngine.getRate();
    }

    /**
     * set视频音量
     *
     * @param volume 视频当前音量数值
     */
    @Override
    public void setVolume(float volume) {

        // The maximum is re-read on each call and used both for the percentage sent to listeners
        // and for clamping.
        mAudioMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        for (IVolumeListener listener : volumeListenerList) {
            // Before-listeners see the unclamped value as a percentage, after-listeners the
            // clamped one: with a maximum of 15, a volume of 20 reports 133, is clamped to 15, and
            // then reports 100.
            if (!listener.onBeforeVolumeChanged((int) (volume * 100 / mAudioMax))) {
                return;
            }
        }

        if (volume < 0f) {
            volume = 0;
        }

        if (volume > mAudioMax) {
            volume = mAudioMax;
        }

        // The float is truncated to a stream index, e.g. 7.9 sets 7, and no UI flags are passed.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) volume, 0);
        for (IVolumeListener videoListener : volumeListenerList) {
            videoListener.onAfterVolumeChanged((int) (volume * 100 / mAudioMax));
        }
    }

    /**
     * 当前音量数值 范围：（0-100）
     *
     * @return 当前音量百分比
     */
    @Override

    public int getVolume() {

        int currentVolume = (mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Integer percentage rounded down: a stream volume of 7 out of 15 gives 700 / 15 = 46.
        return ((100 * currentVolume) / mAudioMax);
    }

    @Override

    public void setMute(boolean mute) {

        for (IVolumeListener listener : volumeListenerList) {
            if (!listener.onBeforeMute(mute)) {
                return;
            }
        }

        // Mutes the music stream through AudioManager; isMute does not read this flag but checks
        // whether getVolume is 0.
        mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, mute);
        for (IVolumeListener videoListener : volumeListenerList) {
            videoListener.onAfterMute(mute);
        }
    }

    @Override

    public boolean isMute() {
        return getVolume() == 0;
    }

    @Override
    public float getCacheRate() {
        // Read from the engine instance returned by MediaEngine.getInstance.
        return MediaEngine.getInstance().getCacheRate();
    }

    /**
     * 屏幕亮度调整 范围（0-255）
     *
     * @param brightness 视频当前亮度数值
     */
    @Override
    public void setBrightness(int brightness) {

        for (IBrightnessListener listener : brightnessListenerList) {
            if (!listener.onBeforeBrightnessChanged(brightness)) {
                return;
            }
        }

        // Clamping to 5..255 happens after listeners accepted the original value; the result is
        // written to the system setting and to this window as a 0..1 fraction, e.g. 128 gives
        // about 0.50.
        if (brightness < 5) {
            brightness = 5;
        }

        if (brightness > 255) {
            brightness = 255;
        }

        Settings.System.putInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.screenBrightness = brightness / 255.0f;
        getActivity().getWindow().setAttributes(lp);

        for (IBrightnessListener videoListener : brightnessListenerList) {
            videoListener.onAfterBrightnessChanged(brightness);
        }
    }

    /**
     * 屏幕亮度范围（0-255）
     *
     * @return 当前视频亮度数值
     */
    @Override
    public int getBrightness() {
        int brightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
        // Values up to 5 read as 0, so the floor of 5 applied by setBrightness reads back as zero.
        if (brightness <= 5) {
            brightness = 0;
        }
        return brightness;
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        Log.d(TAG, "onVideoSizeChanged " + width + " " + height);
        // Recomputes Config for the new video size before the engine lays out again.
        Config.initConfig(getContext(), width, height);
        mMediaEngine.onVideoSizeChanged(width, height);
    }

    @Override
    public void onVideoPrepare(MediaEngine player, long seekTo) {
        // State 3 marks prepared media; the remembered rate is reapplied and a loading update of 0
        // follows, which changes state only if the controller already reports playing.
        setCurrentState(3);
        for (IVideoListener videoListener : videoListenerList) {
            videoListener.onVideoPrepare(seekTo);
        }

        setRate(historicalRate);
        onVideoLoading(mMediaEngine, 0);
    }

    @Override
    public void onVideoStartPlay(MediaEngine player, String message) {
        setCurrentState(4);
        for (IVideoListener videoListener : videoListenerList) {
            videoListener.onVideoAfterPlay();
        }
    }

    @Override
    public void onVideoPlayChanged(MediaEngine player, long time) {
        // Each progress update sets state 4, so a player left at loading state 6 returns to 4 on
        // the next one; listeners get the controller's time, not the time argument.
        setCurrentState(4);
        long pos = getTime();
        for (IVideoListener videoListener : videoListenerList) {
            videoListener.onVideoPlayingChanged(pos);
        }
    }

    @Override
    public void onVideoLoading(MediaEngine player, float percent) {

        // State 6 is entered only while the controller reports playing; the percent is truncated
        // to an int for listeners.
        if (mMediaEngine.getController().isPlaying()) {
            setCurrentState(6);
            for (IVideoListener videoListener : videoListenerList) {
                videoListener.onVideoLoading((int) percent);
            }
        }
    }

    @Override
    public void onVideoBuffering(MediaEngine player, int bufferPercent) {
        // Kept for getBufferPercentage; playClip and replayClip reset it to 0.
        bufferPercentage = bufferPercent;
    }

    @Override
    public void onVideoStop(MediaEngine player, String what) {

        setCurrentState(7);
        for (IVideoListener videoListener : videoListenerList) {
            videoListener.onVideoAfterStop();
        }
    }

    @Override
    public void onVideoPause(MediaEngine player, long what) {
        setCurrentState(5);
        for (IVideoListener videoListener : videoListenerList) {
            videoListener.onVideoAfterPause();
        }
    }

    @Override
    public void onVideoFinish(MediaEngine player, String what) {
        setCurrentState(7);
        // The finished media's stored entry is removed from SharePref before listeners are told.
        SharePref.removeMedia(getContext(), mediaInfo);
        for (IVideoListener videoListener : videoListenerList) {
            videoListener.onVideoFinish();
        }
    }

    @Override
    public void onVideoError(MediaEngine player, String what) {
        // -1 is the error state; the engine's message is wrapped in an Exception for listeners.
        setCurrentState(-1);
        for (IVideoListener videoListener : videoListenerList) {
            videoListener.onVideoError(new Exception(what));
        }
    }

    @Override
    public void onVideoNetworkLower(MediaEngine player, String what) {
    }

    @Override
    public void onVideoLoadingRate(MediaEngine player, float avgKB) {
        for (IVideoListener videoListener : videoListenerList) {
            videoListener.onVideoLoadingRate(avgKB);
        }
    }

    public void setMediaPlayerConfiguration(MediaPlayerConfiguration mediaPlayerConfiguration) {
        this.mediaPlayerConfiguration = mediaPlayerConfiguration;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Configuration改变的时候
        if (containerView != null) {
            // Waits 100 ms on the container's queue before reading its measured size, so Config is
            // rebuilt from the size after that delay rather than inside this callback.
            containerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Config相关适配，初始化大小
                    Config.initConfig(getContext(), getWidth(), getHeight());
                }
            }, 100);
        }

        // Plugins receive the new orientation value through the pluginActionOnConfigureChanged
        // broadcast.
        pluginManager.sendBroadcast("pluginActionOnConfigureChanged", new PluginMessage(newConfig.orientation));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returns false when there is no detector, so the touch is not consumed.
        return mediaGestureDetector != null ? mediaGestureDetector.onTouchEvent(event) : false;

    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public void finish(int resultCode) {

        try {
            // Nothing is reported unless a configuration exists and the fragment is attached;
            // resultCode -1 reports 0, any other reports 1 in landscape and 0 otherwise, and any
            // exception, including one from an unset callback, is logged and swallowed.
            if (mediaPlayerConfiguration != null && isAdded()) {

                if (resultCode != -1) {
                    boolean isLandScape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? true : false;
                    pluginAppCallback.finish(isLandScape ? 1 : 0);
                } else {
                    pluginAppCallback.finish(0);
                }
            }
        } catch (Exception ex) {
            Log.e(MediaPlayer.class.getName(), " finish error = " + ex.getMessage());
        }

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            if (mediaPlayerConfiguration != null && isAdded()) {
                // 1 requests sensor landscape and reports 2 to the host; any other value requests
                // sensor portrait and reports 1.
                if (requestedOrientation == 1) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    pluginAppCallback.setOrientation(2);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    pluginAppCallback.setOrientation(1);
                }
            }
        } catch (Exception ex) {
            Log.e(MediaPlayer.class.getName(), " finish error = " + ex.getMessage());
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Hosts that do not implement the callback leave the field null.
        if (activity instanceof IPluginAppCallBack) {
            pluginAppCallback = (IPluginAppCallBack) activity;
        }
    }
}
