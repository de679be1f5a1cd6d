/*
 * Holds one goods item as read-only fields with getters and no setters. Api's search-goods route
 * fills a list of these from JSON with Gson, which sets the fields directly.
 */
package com.evlevel.shoppingguide.model;

/**
 * A goods item of the home lists: overdue 0 means its offer has ended.
 */
public class NormGoodsBean {
    private String id;
    private String title;
    private String pic;
    private double price;
    private int overdue;
    /**
     * The snake_case name stays because Gson matches fields to JSON keys by name.
     */
    private int coupon_value;
    private int sales;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public int getOverdue() {
        return overdue;
    }

    public int getCoupon_value() {
        return coupon_value;
    }

    public int getSales() {
        return sales;
    }
}
