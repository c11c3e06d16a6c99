/*
 * Each constant pairs an API-config asset name with an app-config asset name and exposes them
 * through two getters; init only hands the context to AppContextUtil and reads neither name.
 */
package com.nd.hy.android.educloud.base;

import android.content.Context;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * Names the API config and the app config assets of one platform.
 */
public enum Platform {
    /**
     * The only constant; its first argument is what getApiConfig returns, and its second is what
     * getAppConfig returns.
     */
    NORMAL("api_config.json", "app_config.json");

    private final String apiConfig;
    private final String appConfig;

    Platform(String apiConfig, String appConfig) {
        this.apiConfig = apiConfig;
        this.appConfig = appConfig;
    }

    public void init(Context context) {
        AppContextUtil.init(context);
    }

    public String getApiConfig() {
        return apiConfig;
    }

    public String getAppConfig() {
        return appConfig;
    }
}
