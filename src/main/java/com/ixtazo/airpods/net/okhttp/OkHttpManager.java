/*
 * Keeps one process-wide OkHttpClient setup: a default client with a logging interceptor whose
 * level can change later, an optional interceptor that adds the saved user token, and an optional
 * caller-supplied client that takes precedence. getDefaultNetClient returns the caller's client
 * when one is set, else the default. initHeaderInterceptor replaces the default client with a
 * rebuilt one, so clients fetched before it runs send no token.
 */
package com.ixtazo.airpods.net.okhttp;

import android.content.Context;

import com.ixtazo.airpods.utils.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 全局唯一的OkHttpClient管理
 */
public class OkHttpManager {
    /**
     * Created lazily by the synchronized getInstance, so two threads cannot create two managers.
     */
    private static OkHttpManager instance;

    /**
     * Starts at the interceptor's default level, NONE; the rebuilt default client shares this same
     * instance, so level changes apply to it too.
     */
    private final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    private OkHttpClient defaultClient;
    private IOkHttpClient customClient;
    private boolean headerInterceptorInstalled;

    private OkHttpManager() {
        defaultClient = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();
    }

    public static synchronized OkHttpManager getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    /**
     * Logging off wins over the detail flag; with logging on, detail logs full bodies, otherwise
     * only the request and response lines.
     */
    public void setLoggingRequestEnable(boolean isEnable, boolean isDetailLoggingEnable) {
        if (!isEnable) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        } else if (isDetailLoggingEnable) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        }
    }

    /**
     * 请求头加入用户token，只安装一次
     */
    public synchronized void initHeaderInterceptor(final Context context) {
        if (headerInterceptorInstalled) {
            return;
        }
        // Set before the rebuild so repeat calls return at once; being on the singleton, the flag
        // holds for the whole process.
        headerInterceptorInstalled = true;
        // The application context is kept because the interceptor lives as long as the client, so
        // it must not hold an Activity.
        final Context appContext = context.getApplicationContext();
        OkHttpClient.Builder builder = defaultClient.newBuilder();
        // Inserted at index 0 so it runs before the logging interceptor and the logged request
        // already carries the token header.
        builder.interceptors().add(0, new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The token is read from preferences on every request, so a token saved or cleared
                // later takes effect without a rebuild; with none saved the request goes out
                // unchanged.
                String token = AppUtils.getUserToken(appContext);
                if (token != null) {
                    // header replaces any existing token header instead of adding a second one.
                    request = request.newBuilder().header("token", token).build();
                }
                return chain.proceed(request);
            }
        });
        defaultClient = builder.build();
    }

    public void setOkHttpClient(IOkHttpClient client) {
        customClient = client;
    }

    public OkHttpClient getDefaultNetClient() {
        // The caller's supplier is asked on every call, so swapping it affects the next lookup.
        return customClient != null ? customClient.getOkHttpClient() : defaultClient;
    }
}
