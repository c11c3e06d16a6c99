// Stand-in for the player core's IBrightnessListener: brightness (0..255) hooks; false vetoes.
package com.nd.hy.media.core.listener;

public interface IBrightnessListener {
    boolean onBeforeBrightnessChanged(int brightness);

    void onAfterBrightnessChanged(int brightness);
}
