package com.evlevel.shoppingguide.page.favorite.bean;

/**
 * One favourite goods; invalid once its offer has ended.
 */
public class CollectGoodsBean {
    public String id;
    public String title;
    /**
     * Price kept as text and passed unchanged into the price string.
     */
    public String price;
    public boolean invalid;
}
