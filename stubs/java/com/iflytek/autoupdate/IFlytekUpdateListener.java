// Stand-in for the update SDK's result listener.
package com.iflytek.autoupdate;

public interface IFlytekUpdateListener {
    void onResult(int errcode, UpdateInfo result);
}
