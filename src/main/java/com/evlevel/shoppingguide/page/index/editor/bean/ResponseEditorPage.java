package com.evlevel.shoppingguide.page.index.editor.bean;

/**
 * The backend's answer to the editor page route: the page's address in data.
 */
public class ResponseEditorPage {
    private String data;

    public String getData() {
        return data;
    }
}
