/*
 * Subscribes on the IO scheduler and delivers every emission, error and completion on the Android
 * main thread, so a network Observable can update views directly.
 */
package com.ixtazo.airpods.net.rx.transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 在io线程请求，在主线程回调
 */
public class SchedulerTransformer<T> extends MagicTransformer<T, T> {
    @Override
    public ObservableSource<T> magicObservableTransform(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
