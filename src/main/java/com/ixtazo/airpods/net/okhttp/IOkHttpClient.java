/*
 * Lets a caller supply the OkHttpClient used in place of the shared default one.
 */
package com.ixtazo.airpods.net.okhttp;

import okhttp3.OkHttpClient;

/**
 * 由调用方提供的OkHttpClient
 */
public interface IOkHttpClient {
    OkHttpClient getOkHttpClient();
}
