/*
 * Holds one Gson built once, when the class loads, and hands it out through getGson, so every
 * caller reads and writes dates with the same pattern.
 */
package com.nordemex.training.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson used for the API and the stored preferences. Dates are ISO-8601 with an offset,
 * e.g. "2025-06-30T23:59:59+08:00", which Gson reads after its pattern; the pattern writes the
 * offset as "+0800", a form every Android version formats and reads.
 */
public class GsonUtils {

    /**
     * Gson instances are thread-safe, so sharing this one across threads needs no locking.
     */
    private static final Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .create();

    public static Gson getGson() {
        return gson;
    }
}
