/*
 * Creates an instance of the given API interface against a URL string the caller chooses.
 */
package com.ixtazo.airpods.net;

public interface NetRestApi {
    <T> T createApi(Class<T> clz, String customizeUrl);
}
