package com.ixdavel.android.core.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The app's one Gson: only fields marked with @Expose are read and written, as every model marks them.
 */
public final class JsonFactory {

    private JsonFactory() {
    }

    public static Gson provideGson() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }
}
