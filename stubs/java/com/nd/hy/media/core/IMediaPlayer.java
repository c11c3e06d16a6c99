// Stand-in for the player core's IMediaPlayer: the player API that MediaPlayer implements.
package com.nd.hy.media.core;

import android.view.View;
import android.widget.FrameLayout;

import com.nd.hy.media.core.engine.model.ScaleType;
import com.nd.hy.media.core.engine.widget.VideoView;
import com.nd.hy.media.core.listener.IBrightnessListener;
import com.nd.hy.media.core.listener.IGestureListener;
import com.nd.hy.media.core.listener.IVideoListener;
import com.nd.hy.media.core.listener.IVolumeListener;
import com.nd.hy.media.core.model.Clip;

import java.util.List;

public interface IMediaPlayer {
    void setClip(Clip clip);

    void setClipList(List<Clip> clipList);

    void addClip(Clip clip);

    Clip getClip();

    List<Clip> getClipList();

    void playClip();

    void replayClip(long start);

    void setWidth(int width);

    void setHeight(int height);

    int getWidth();

    int getHeight();

    View getView();

    void setSubTitle(Clip.CSubTitle cSubTitle);

    Clip.CSubTitle getSubTitle();

    void setView(VideoView videoView, FrameLayout mFrameLayoutCenter);

    void addVideoListener(IVideoListener listener);

    void removeVideoListener(IVideoListener listener);

    void addBrightnessListener(IBrightnessListener listener);

    void removeBrightnessListener(IBrightnessListener listener);

    void addVolumeListener(IVolumeListener listener);

    void removeVolumeListener(IVolumeListener listener);

    void addGestureListener(IGestureListener gestureListener);

    void removeGestureListener(IGestureListener gestureListener);

    void play();

    void stop();

    void pause();

    boolean seek(long time);

    void fastForward(int time);

    void fastBackward(int time);

    long getTime();

    long getLength();

    boolean isPause();

    boolean isPlaying();

    boolean isFinish();

    int getState();

    int getTargetState();

    boolean canSeek();

    int getBufferPercentage();

    void setScale(ScaleType scaleType);

    void setRate(float rate);

    float getRate();

    void setVolume(float volume);

    int getVolume();

    void setMute(boolean mute);

    boolean isMute();

    float getCacheRate();

    void setBrightness(int brightness);

    int getBrightness();
}
