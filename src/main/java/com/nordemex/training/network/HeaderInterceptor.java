/*
 * Adds the headers from ApiClient.buildHeaders to every request passing through the shared OkHttp
 * client. The headers are rebuilt on each call so that timestamp, apikey and uid are current.
 */
package com.nordemex.training.network;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class HeaderInterceptor implements Interceptor {
    final ApiClient apiClient;

    HeaderInterceptor(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        Hashtable<String, String> headers = ApiClient.buildHeaders(ApiClient.appContext);
        for (Enumeration<String> keys = headers.keys(); keys.hasMoreElements(); ) {
            String name = keys.nextElement();
            String value = headers.get(name);
            // addHeader appends rather than replaces, so a header the request already carries
            // under the same name is sent twice.
            builder.addHeader(name, value);
        }
        request = builder.build();
        return chain.proceed(request);
    }
}
