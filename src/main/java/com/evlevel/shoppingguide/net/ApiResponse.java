package com.evlevel.shoppingguide.net;

/**
 * The backend's answer to a route: status (0 = ok), message and data.
 */
public class ApiResponse<T> {
    private int status;
    private String msg;
    private T data;

    /**
     * A missing status stays 0 and so counts as ok.
     */
    public boolean isOk() {
        return status == 0;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
