// Stand-in for the update SDK's UpdateType.
package com.iflytek.autoupdate;

public enum UpdateType {
    NoNeed, Normal, Force
}
