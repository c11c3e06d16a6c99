// Stand-in for the repackaged GsonBuilder the app imports: hands on to Google's GsonBuilder.
package com.fuckhtc.gson;

public class GsonBuilder {
    private final com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();

    public GsonBuilder excludeFieldsWithModifiers(int... modifiers) {
        builder.excludeFieldsWithModifiers(modifiers);
        return this;
    }

    public Gson create() {
        return new Gson(builder.create());
    }
}
