package com.nd.hy.media;

/**
 * Implemented by the activity hosting a MediaPlayer, which passes plugins' finish and orientation
 * requests on to it.
 */
public interface IPluginAppCallBack {
    /**
     * @param resultCode 1 when leaving in landscape, else 0
     */
    void finish(int resultCode);

    /**
     * @param orientation 2 landscape, 1 portrait
     */
    void setOrientation(int orientation);
}
