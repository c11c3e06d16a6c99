/*
 * Lazily builds the Retrofit client for the server's API and shares it with the service subclasses
 * through getBizApi; every request it sends carries the signed-in user's id as a header.
 */
package com.nd.hy.android.educloud.service.biz;

import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.service.auth.AuthProvider;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

/**
 * Base of the services: the server's API at Config.API_URL, sent with the signed-in user's id.
 */
public class EduCloudService {

    private static String apiUrl;
    private static EduCloudApi api;

    protected static synchronized EduCloudApi getApi() {
        // The client is rebuilt when Config.API_URL no longer matches the cached endpoint, so a
        // changed URL takes effect on the next call.
        if (api == null || !Config.API_URL.equals(apiUrl)) {
            apiUrl = Config.API_URL;
            api = new RestAdapter.Builder()
                    .setEndpoint(apiUrl)
                    .setRequestInterceptor(new RequestInterceptor() {
                        @Override
                        public void intercept(RequestFacade request) {
                            // The interceptor reads the id at each request, not at build time, so
                            // a later sign-in is sent without rebuilding the client.
                            request.addHeader("userId", String.valueOf(AuthProvider.INSTANCE.getUserId()));
                        }
                    })
                    .build()
                    .create(EduCloudApi.class);
        }
        return api;
    }

    protected static EduCloudApi getBizApi() {
        return getApi();
    }
}
