// Stand-in for RxLife's ObservableLife: subscribes (on the main thread) and is disposed at the owner's ON_DESTROY.
package com.rxjava.rxlife;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;

public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        final Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return Disposables.disposed();
        final Disposable[] d = new Disposable[1];
        final GenericLifecycleObserver observer = new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                    if (d[0] != null) d[0].dispose();
                }
            }
        };
        lifecycle.addObserver(observer);
        d[0] = upstream.doFinally(() -> lifecycle.removeObserver(observer)).subscribe(onNext, onError);
        return d[0];
    }
}
