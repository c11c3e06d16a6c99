// Stand-in for the player core's IVideoListener: before-hooks (false vetoes) and after-hooks of playback.
package com.nd.hy.media.core.listener;

import com.nd.hy.media.core.model.Clip;

public interface IVideoListener {
    boolean onBeforePlayClip(Clip clip, long start);

    void onAfterPlayClip(Clip clip, long start);

    boolean onVideoBeforePlay();

    void onVideoAfterPlay();

    boolean onVideoBeforePause();

    void onVideoAfterPause();

    boolean onVideoBeforeStop();

    void onVideoAfterStop();

    boolean onVideoBeforeSeek(long time);

    void onVideoAfterSeek(long time);

    void onVideoPrepare(long seekTo);

    void onVideoPlayingChanged(long time);

    void onVideoLoading(int percent);

    void onVideoLoadingRate(float avgKB);

    void onVideoFinish();

    void onVideoError(Exception e);
}
