/*
 * Lets the shared OkHttp cache serve data when the device is offline, and replaces the caching
 * headers of responses.
 */
package com.nordemex.training.network;

import android.content.Context;

import com.nordemex.training.util.Utils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    Context context;

    public CacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // When offline, the request is forced to the cache; if nothing is cached, OkHttp answers
        // with a 504 response instead of going to the network.
        if (!Utils.isNetworkAvailable(context)) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response response = chain.proceed(request);
        // Connectivity is checked again after proceed, so a change during the call decides the
        // branch. When online, the server's own headers are replaced so the response may be reused
        // for 5 seconds.
        if (Utils.isNetworkAvailable(context)) {
            int maxAge = 5;
            response = response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .build();
        } else {
            // 60 * 60 * 24 * 7 = 604800 seconds, which is one week of allowed staleness.
            int maxStale = 60 * 60 * 24 * 7;
            response = response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .build();
        }
        return response;
    }
}
