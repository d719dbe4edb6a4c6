/*
 * Creates Retrofit service interfaces on top of one OkHttp client held by a static OkHttpManager,
 * and holds the app's endpoint constants. Constructing an instance fetches that manager if none
 * exists yet, then turns request logging on and installs the header interceptor. The logging and
 * client setters act on that same shared manager. createApi builds a new Retrofit for each call,
 * pairing the given URL with a Gson converter and an RxJava2 call adapter.
 */
package com.ixtazo.airpods.net.retrofit;

import android.content.Context;

import com.ixtazo.airpods.net.NetRestApi;
import com.ixtazo.airpods.net.converter.MyGsonConvertFactory;
import com.ixtazo.airpods.net.okhttp.IOkHttpClient;
import com.ixtazo.airpods.net.okhttp.OkHttpManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitMaster implements NetRestApi {

    public static final String BASE_URL = "http://203.0.113.11:8080";
    public static final String BASE_RESOURCE_URL = "http://resources.example";

    public static final String QINIU_URL = "http://cdn.example";
    public static final String WEBSOCKET_BASE_URL = "ws://203.0.113.13:2020/danmu/websocket/";

    public static final String GET_M3U8_PATH = "/media-provider/v1/media/handle_m3u8/";
    public static final String DOWNLOAD_STREAN_URL = "http://stream.example//";


    Context mContext;
    private String baseUrl = "";

    /**
     * Static, so every instance shares one manager, created from the first context passed in.
     */
    private static OkHttpManager okHttpManager;

    public RetrofitMaster(Context context) {
        mContext = context;
        if (okHttpManager == null) {
            okHttpManager = OkHttpManager.getInstance(context);
        }
        // Runs on every construction, so a new instance switches logging back on after
        // setLoggingEnable turned it off.
        okHttpManager.setLoggingRequestEnable(true, true);
        okHttpManager.initHeaderInterceptor(context);
    }

    public void setLoggingEnable(boolean isEnable, boolean isDetailLoggingEnable) {
        okHttpManager.setLoggingRequestEnable(isEnable, isDetailLoggingEnable);
    }

    public void setOkHttpClient(IOkHttpClient client) {
        if (client == null) {
            return;
        }
        okHttpManager.setOkHttpClient(client);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Returns this for chaining; createApi takes its URL as an argument and does not read this
     * field.
     */
    public RetrofitMaster setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * Builds a new Retrofit instance for the given base URL and creates the API from it.
     */
    @Override
    public <T> T createApi(Class<T> clz, String customizeUrl) {
        // Retrofit rejects a malformed URL here with IllegalArgumentException, and a URL with a
        // path must end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(customizeUrl)
                .addConverterFactory(MyGsonConvertFactory.create(mContext))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpManager.getDefaultNetClient())
                .build();
        return retrofit.create(clz);
    }
}
