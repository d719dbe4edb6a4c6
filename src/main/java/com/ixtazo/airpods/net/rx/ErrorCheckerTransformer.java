/*
 * Turns a Retrofit Response stream into a stream of bodies. A body is passed on only when the HTTP
 * call succeeded, the body exists, and the server's own code and error fields show no error.
 * Otherwise it raises an ErrorResponseException with the server message or a default one, after
 * calling the tryLogin hook when a body was present.
 */
package com.ixtazo.airpods.net.rx;

import com.ixtazo.airpods.net.BaseResponse;
import com.ixtazo.airpods.net.error.ErrorResponseException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import retrofit2.Response;

/**
 * 错误检测
 *
 * @param <T> Retrofit返回的Response
 * @param <R> 自己后台返回的Respond
 */
public class ErrorCheckerTransformer<T extends Response<R>, R extends BaseResponse> implements ObservableTransformer<T, R> {
    static final String DEFAULT_SERVER_MESSAGE = "服务器已经迷失了方向";

    @Override
    public ObservableSource<R> apply(Observable<T> upstream) {
        return upstream.map(new Function<T, R>() {
            @Override
            public R apply(T response) throws Exception {
                String errorMsg = null;
                if (response.isSuccessful() && response.body() != null) {

                    // Codes 200 and 0 count as success unless errorResponse is set; e.g. code 500
                    // with a null message throws the default message.
                    if (response.body().code == 200 || response.body().code == 0) {
                        if (response.body().errorResponse != null) {
                            errorMsg = response.body().errorResponse.message;
                            if (errorMsg == null)
                                errorMsg = DEFAULT_SERVER_MESSAGE;
                            tryLogin(response.body().code);
                        }
                    } else {
                        errorMsg = response.body().message;
                        if (errorMsg == null)
                            errorMsg = DEFAULT_SERVER_MESSAGE;
                        tryLogin(response.body().code);
                    }
                } else {
                    errorMsg = DEFAULT_SERVER_MESSAGE;
                }
                // errorMsg is null only on the success path, so the returned body is non-null, as
                // map requires.
                if (errorMsg == null)
                    return response.body();
                else {
                    try {
                        throw new ErrorResponseException(errorMsg);
                    } catch (ErrorResponseException e) {
                        throw Exceptions.propagate(e);
                    }
                }
            }
        });
    }

    /**
     * Empty hook that subclasses can override to react to the server code; it is not called when
     * the HTTP status fails or the body is missing.
     */
    protected void tryLogin(int code) {

    }
}
