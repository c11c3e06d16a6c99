// Stand-in for the player core's IVolumeListener: volume (percent) and mute hooks; false vetoes.
package com.nd.hy.media.core.listener;

public interface IVolumeListener {
    boolean onBeforeVolumeChanged(int percent);

    void onAfterVolumeChanged(int percent);

    boolean onBeforeMute(boolean mute);

    void onAfterMute(boolean mute);
}
