package com.evlevel.shoppingguide.page.search.bean;

import java.util.List;

/**
 * Words from the backend: hot words, categories or suggestions.
 */
public class ResponseSearchWords {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
