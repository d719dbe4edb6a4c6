/*
 * Unchecked exception for an error reported by the server, holding the message and an error code
 * string that may be null.
 */
package com.ixtazo.airpods.net.exception;

/**
 * 服务器返回的错误
 */
public class ResponseException extends RuntimeException {
    private String errorCode;

    public ResponseException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
