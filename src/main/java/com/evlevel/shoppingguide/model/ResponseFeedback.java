package com.evlevel.shoppingguide.model;

/**
 * The backend's answer to a feedback: status 0 when stored.
 */
public class ResponseFeedback {
    private int status;

    public int getStatus() {
        return status;
    }
}
