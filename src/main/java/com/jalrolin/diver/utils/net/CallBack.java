/*
 * Result listener for a request: onNext gets the parsed model and onError gets the failure.
 */
package com.jalrolin.diver.utils.net;

public interface CallBack<T> {

    void onNext(T model);

    void onError(Throwable throwable);
}
