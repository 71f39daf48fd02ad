package com.solvoza.assignation.sdk.http.core.exception;

/**
 * A failed request; the message is the server's (or the transport's) explanation.
 */
public class ApiException extends RuntimeException {
    public ApiException(String message) {
        super(message);
    }
}
