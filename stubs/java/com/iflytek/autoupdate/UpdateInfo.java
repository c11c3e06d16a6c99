// Stand-in for the update SDK's UpdateInfo: one release and how this app must take it.
package com.iflytek.autoupdate;

public class UpdateInfo {
    final int versionCode;
    final String versionName;
    final String detail;
    final boolean force;
    UpdateType updateType = UpdateType.NoNeed;

    public UpdateInfo(int versionCode, String versionName, String detail, boolean force) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.detail = detail;
        this.force = force;
    }

    public UpdateType getUpdateType() {
        return updateType;
    }
}
