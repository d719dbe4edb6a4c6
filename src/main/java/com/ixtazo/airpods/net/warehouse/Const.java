/*
 * Shared constants: an empty base URL plus Chinese user messages for network, read/write and
 * unknown errors.
 */
package com.ixtazo.airpods.net.warehouse;

public class Const {

    public static final String BASE_URL = "";

    public static final String HTTPEXCEPTION = "网络异常";
    public static final String IOEXCEPTION = "读写异常";
    public static final String UNKNOWNEXCEPTION = "未知异常";

}
