package com.nd.hy.android.educloud.service.auth;

/**
 * Holds the signed-in user's id. Signing in is not part of this app; whoever signs the user in
 * sets the id here.
 */
public enum AuthProvider {
    INSTANCE;

    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
