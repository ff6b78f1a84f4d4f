/*
 * Wraps an RxJava Observer so that subclasses only supply dialog show and hide hooks and a typed
 * error handler. Subscribing shows the dialog, and completion or an error hides it. Every error
 * that reaches onError(Throwable) is handed on as an ExceptionHandle.ResponeThrowable.
 */
package com.jalrolin.diver.utils.client;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {


    private static final String TAG = "BaseObserver";
    private Context context;

    public BaseObserver(Context context) {
        this.context = context;


    }

    @Override
    public void onError(Throwable e) {
        // An error already of the handled type goes straight to the abstract overload. Any other
        // throwable is wrapped first, with the original throwable and the code 1000, so an
        // IOException, for example, arrives as a ResponeThrowable built with 1000.
        if (e instanceof ExceptionHandle.ResponeThrowable) {
            onError((ExceptionHandle.ResponeThrowable) e);
            hideDialog();
            Log.e(TAG, "onError:  e instanceof ExceptionHandle.ResponeThrowable");

        } else {
            Log.e(TAG, "onError:  no have e instanceof ExceptionHandle.ResponeThrowable");
            onError(new ExceptionHandle.ResponeThrowable(e, 1000));
            hideDialog();
        }
        // Both branches print the stack trace only after the subclass handler has run and the
        // dialog has been hidden.
        e.printStackTrace();
    }

    protected abstract void hideDialog();

    @Override
    public void onSubscribe(Disposable d) {
        Log.i(TAG, "onSubscribe:== 建立连接");
        showDialog();
    }

    protected abstract void showDialog();

    @Override
    public void onComplete() {
        Log.i(TAG, "onComplete:== 请求完毕");
        hideDialog();
    }

    //完成对错误信息的过滤处理
    public abstract void onError(ExceptionHandle.ResponeThrowable e);

}
