/*
 * Server error that carries only a message; its error code is always null.
 */
package com.ixtazo.airpods.net.error;

import com.ixtazo.airpods.net.exception.ResponseException;

public class ErrorResponseException extends ResponseException {
    public ErrorResponseException(String message) {
        super(message, null);
    }
}
