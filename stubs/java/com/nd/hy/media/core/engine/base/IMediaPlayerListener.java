// Stand-in for the player core's IMediaPlayerListener: the engine's callbacks to the player.
package com.nd.hy.media.core.engine.base;

import com.nd.hy.media.core.engine.MediaEngine;

public interface IMediaPlayerListener {
    void onVideoSizeChanged(int width, int height);

    void onVideoPrepare(MediaEngine player, long seekTo);

    void onVideoStartPlay(MediaEngine player, String message);

    void onVideoPlayChanged(MediaEngine player, long time);

    void onVideoLoading(MediaEngine player, float percent);

    void onVideoBuffering(MediaEngine player, int bufferPercent);

    void onVideoStop(MediaEngine player, String what);

    void onVideoPause(MediaEngine player, long what);

    void onVideoFinish(MediaEngine player, String what);

    void onVideoError(MediaEngine player, String what);

    void onVideoNetworkLower(MediaEngine player, String what);

    void onVideoLoadingRate(MediaEngine player, float avgKB);
}
