// Stand-in for the repackaged Gson the app imports: hands on to Google's Gson.
package com.fuckhtc.gson;

import java.io.Reader;

public class Gson {
    private final com.google.gson.Gson gson;

    Gson(com.google.gson.Gson gson) {
        this.gson = gson;
    }

    public <T> T fromJson(Reader json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
