package com.valneza.steren.network.bean;

/**
 * The server's reply: a result code, its message and the data. Code 200 is success; other codes
 * are errors (see ErrorCode), -1 meaning the token has expired.
 */
public class BaseResponse<T> {

    public static final int SUCCESS = 200;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
