// Stand-in for the update SDK's download listener interface (called members only).
package com.umeng.update;

public interface UmengDownloadListener {
    void OnDownloadStart();

    void OnDownloadUpdate(int progress);

    void OnDownloadEnd(int result, String filepath);
}
