package com.evlevel.shoppingguide.model;

/**
 * What the goods detail page is opened with: the goods id and where the tap came from.
 */
public class IntentGoodsDetailBean {
    /**
     * Goods id as the backend sends it, kept as a string.
     */
    private String id;
    private int fromType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
