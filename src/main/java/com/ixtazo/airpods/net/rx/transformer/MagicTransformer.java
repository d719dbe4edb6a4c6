/*
 * Abstract ObservableTransformer whose apply forwards the upstream to magicObservableTransform,
 * which each subclass implements to define the transformation.
 */
package com.ixtazo.airpods.net.rx.transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public abstract class MagicTransformer<T, R> implements ObservableTransformer<T, R> {
    @Override
    public ObservableSource<R> apply(Observable<T> upstream) {
        return magicObservableTransform(upstream);
    }

    abstract public ObservableSource<R> magicObservableTransform(Observable<T> upstream);
}
