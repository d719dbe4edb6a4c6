/*
 * Common fields of server replies: a status code, a message, and an optional nested error with its
 * own message.
 */
package com.ixtazo.airpods.net;

/**
 * 后台返回数据的公共部分
 */
public class BaseResponse {
    public int code;
    public String message;
    public ErrorResponse errorResponse;

    public static class ErrorResponse {
        public String message;
    }
}
