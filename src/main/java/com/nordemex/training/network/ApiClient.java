/*
 * Builds one shared Retrofit setup behind two endpoint interfaces, using URLs read from string
 * resources. init must run before either getter, because it stores the URLs and the application
 * context and the private constructor throws without that context. The constructor wires a single
 * OkHttpClient with a 100 MB disk cache, logging, CacheInterceptor and HeaderInterceptor. It then
 * creates ApiEndpoint against apiServiceUrl and ApiCenterEndpoint against apiCenterUrl, both
 * sharing that client. The static helpers build the per-request headers and expand stored URLs.
 */
package com.nordemex.training.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.nordemex.training.R;
import com.nordemex.training.util.BuildInfo;
import com.nordemex.training.util.CryptoUtils;
import com.nordemex.training.util.GsonUtils;
import com.nordemex.training.util.UserPrefs;
import com.nordemex.training.vo.UserIdentity;

import java.io.File;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static String serverHostUrl;
    private static String apiServiceUrl;
    private static String serverImgUrl;
    private static String apiCenterUrl;
    /**
     * Application context kept by init; HeaderInterceptor also reads it when building headers,
     * which is why it has package access.
     */
    static Context appContext;
    private ApiEndpoint apiEndpoint;
    private ApiCenterEndpoint apiCenterEndpoint;
    private static ApiClient instance;

    private ApiClient() throws Exception {
        if (appContext == null)
            throw new Exception("Must init first.");
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Full bodies are logged only when BuildInfo.isDebug is set; otherwise logging is off.
        if (BuildInfo.isDebug)
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        else
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        // The cache directory is named after the app_name string inside the app cache dir; 100 *
        // 1024 * 1024 gives a limit of 104857600 bytes.
        File httpCacheDirectory = new File(appContext.getCacheDir(), appContext.getString(R.string.app_name));
        Cache cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);//缓存100M
        CacheInterceptor cacheInterceptor = new CacheInterceptor(appContext);

        // CacheInterceptor is added as both an application and a network interceptor. That lets it
        // force cache use before the call and rewrite Cache-Control on responses coming off the
        // network before the disk cache stores them.
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(logging)
                .addInterceptor(cacheInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(new HeaderInterceptor(this))
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiServiceUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        apiEndpoint = retrofit.create(ApiEndpoint.class);

        Retrofit centerRetrofit = new Retrofit.Builder()
                .baseUrl(apiCenterUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        apiCenterEndpoint = centerRetrofit.create(ApiCenterEndpoint.class);
    }

    /**
     * Creates the shared instance lazily on first use; a failure during construction is printed
     * and not rethrown.
     */
    public static ApiEndpoint getApiEndpoint() {
        if (instance == null)
            try {
                instance = new ApiClient();
            } catch (Exception e) {
                e.printStackTrace();
            }
        return instance.apiEndpoint;
    }

    public static ApiCenterEndpoint getApiCenterEndpoint() {
        if (instance == null)
            try {
                instance = new ApiClient();
            } catch (Exception e) {
                e.printStackTrace();
            }
        return instance.apiCenterEndpoint;
    }

    public static void init(Context appCtx) {
        apiCenterUrl = appCtx.getString(R.string.api_center_url);
        serverHostUrl = appCtx.getString(R.string.server_host_url);
        apiServiceUrl = appCtx.getString(R.string.api_service_url);
        serverImgUrl = appCtx.getString(R.string.server_img_url);
        appContext = appCtx.getApplicationContext();
    }

    /**
     * Returns null for null or empty input and returns a string matching Patterns.WEB_URL
     * unchanged. Otherwise a leading [localhost] marker, checked case-insensitively, is replaced
     * by serverHostUrl. For example, [localhost]/img/a.png becomes serverHostUrl followed by
     * /img/a.png, since the marker is 11 characters long. Any other string is returned as given.
     */
    public static String resolveUrl(String url) {
        if (TextUtils.isEmpty(url)) return null;
        if (Patterns.WEB_URL.matcher(url).matches()) return url;
        if (url.toLowerCase().startsWith("[localhost]"))
            return serverHostUrl + url.substring(11);
        return url;
    }

    public static Hashtable<String, String> buildHeaders(Context context) {
        Hashtable<String, String> result = new Hashtable<>();
        // The timestamp is in whole seconds; it is sent as a header and also appended to the text
        // passed to CryptoUtils.encrypt, so that input changes every second.
        String timestamps = String.valueOf(System.currentTimeMillis() / 1000);
        String apiKey = CryptoUtils.encrypt("API_SECRET_PLACEHOLDER" + timestamps);
        result.put("timestamp", timestamps);
        result.put("apikey", apiKey);
        // uid is added only when a stored user exists.
        UserIdentity user = UserPrefs.getUser(context);
        if (user != null)
            result.put("uid", user.userId);
        result.put("debug", BuildInfo.isProduction ? "true" : "false");
        result.put("devicename", BuildInfo.deviceModel);
        result.put("osname", BuildInfo.sdkCodename);
        result.put("osversion", BuildInfo.osRelease);
        result.put("appname", "com.nordemex.training");
        result.put("appversion", "1.0");
        return result;
    }

    /**
     * Appends the current millisecond time as a query value so every call yields a distinct URL.
     */
    public static String getSplashUrl() {
        return serverHostUrl + "/splash.png?tmp=" + System.currentTimeMillis();
    }
}
