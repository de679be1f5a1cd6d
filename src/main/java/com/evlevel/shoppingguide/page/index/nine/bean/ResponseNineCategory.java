package com.evlevel.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * The 9.9 categories.
 */
public class ResponseNineCategory {
    private List<Category> data;

    public List<Category> getData() {
        return data;
    }

    public static class Category {
        private String cid;
        private String name;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }
    }
}
