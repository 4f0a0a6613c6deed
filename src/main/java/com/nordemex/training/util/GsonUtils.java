package com.nordemex.training.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson used for the API and the stored preferences. Dates are ISO-8601 with an offset,
 * e.g. "2025-06-30T23:59:59+08:00".
 */
public class GsonUtils {

    private static final Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
            .create();

    public static Gson getGson() {
        return gson;
    }
}
