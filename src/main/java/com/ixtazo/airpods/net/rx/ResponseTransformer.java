/*
 * Chains SchedulerTransformer and then ErrorCheckerTransformer onto a Retrofit Response stream, so
 * callers receive bare bodies and server-side failures arrive as onError.
 */
package com.ixtazo.airpods.net.rx;

import com.ixtazo.airpods.net.BaseResponse;
import com.ixtazo.airpods.net.rx.transformer.SchedulerTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import retrofit2.Response;

public class ResponseTransformer<R extends BaseResponse> implements ObservableTransformer<Response<R>, R> {
    @Override
    public ObservableSource<R> apply(Observable<Response<R>> upstream) {
        return
                upstream
                        .compose(new SchedulerTransformer<Response<R>>())
                        .compose(new ErrorCheckerTransformer<Response<R>, R>());
    }
}
