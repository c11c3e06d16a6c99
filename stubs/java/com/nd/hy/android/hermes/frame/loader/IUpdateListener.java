// Stand-in for the hermes framework's IUpdateListener: receives what a loader delivers.
package com.nd.hy.android.hermes.frame.loader;

public interface IUpdateListener<T> {
    void onUpdate(T data);
}
