/*
 * Returns a Retrofit converter factory that maps JSON bodies with a default-configured Gson.
 */
package com.ixtazo.airpods.net.converter;

import android.content.Context;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyGsonConvertFactory {
    public static Converter.Factory create(Context context) {
        return GsonConverterFactory.create();
    }
}
