package com.solvoza.assignation.sdk.http.core.subscriber;

import com.solvoza.assignation.sdk.http.core.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

/**
 * Hands each result to the callback, and any failure as an ApiException.
 */
public class ApiSubscriber<T> extends DisposableObserver<T> {
    private final ApiCallback<T> callback;

    public ApiSubscriber(ApiCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(T t) {
        callback.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e instanceof ApiException ? (ApiException) e : new ApiException(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
