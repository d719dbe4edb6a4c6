/*
 * Lazily created singleton, via the holder-class idiom, whose rxRequest composes
 * ResponseTransformer onto a Retrofit Response observable to yield checked bodies.
 */
package com.ixtazo.airpods.net.rx;

import com.ixtazo.airpods.net.BaseResponse;

import io.reactivex.Observable;

import retrofit2.Response;

public class RxHttp {
    private static class InstanceHolder {
        private static final RxHttp INSTANCE = new RxHttp();
    }

    public static RxHttp getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public <T extends BaseResponse> Observable<T> rxRequest(Observable<Response<T>> observable) {
        return observable.compose(new ResponseTransformer<T>());
    }
}
