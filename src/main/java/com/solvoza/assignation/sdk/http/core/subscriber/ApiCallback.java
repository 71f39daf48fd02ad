package com.solvoza.assignation.sdk.http.core.subscriber;

import com.solvoza.assignation.sdk.http.core.exception.ApiException;

/**
 * Receives a request's result on the main thread.
 */
public abstract class ApiCallback<T> {
    public abstract void onNext(T t);

    public void onError(ApiException ex) {
    }
}
