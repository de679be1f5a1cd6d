package com.evlevel.shoppingguide.page.index.home.bean;

/**
 * The backend's answer to a home route: its status and data.
 */
public class HomeResponse<T> {
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
