// Stand-in for RxLife (RxJava 2): asOnMain(owner) delivers on the main thread and disposes when the owner is destroyed.
package com.rxjava.rxlife;

import android.arch.lifecycle.LifecycleOwner;

public final class RxLife {
    private RxLife() {
    }

    public static <T> RxConverter<T> asOnMain(LifecycleOwner owner) {
        return new RxConverter<>(owner);
    }
}
