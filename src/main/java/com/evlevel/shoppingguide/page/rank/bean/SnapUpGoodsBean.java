/*
 * Holds the fields of one goods entry in a snap-up listing, each exposed through a plain getter
 * and setter that stores the value as given. Prices and the coupon value are kept as strings and
 * flags as ints, so no parsing, range checks or defaults beyond Java's zero and null happen here.
 */
package com.evlevel.shoppingguide.page.rank.bean;

public class SnapUpGoodsBean {

    /**
     * Kept apart from goods_id and coupon_id; the class does not relate or check any of these
     * identifiers.
     */
    private String id;
    private String goods_tag_icon;
    private String title;
    private int cn;
    private String coupon_value;
    /**
     * Price, original price and coupon value are text, so any arithmetic or comparison on them
     * needs the caller to parse them first.
     */
    private String price;
    private String original_price;
    /**
     * Stays 0 when never set, since a long field defaults to zero.
     */
    private long start_time;
    /**
     * Int flags rather than booleans; is_new, is_tmall and is_video accept any int, and reading
     * them as yes or no is left to the caller.
     */
    private int is_new;
    private int ci;
    /**
     * An int count; when unset it reads as 0, which cannot be told apart from a real zero.
     */
    private int sell_num;
    private int huodong_type;
    private String price_tag;
    private String goods_id;
    private String coupon_id;
    private int is_tmall;
    private String image;
    private int is_video;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_tag_icon() {
        return goods_tag_icon;
    }

    public void setGoods_tag_icon(String goods_tag_icon) {
        this.goods_tag_icon = goods_tag_icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCn() {
        return cn;
    }

    public void setCn(int cn) {
        this.cn = cn;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getCi() {
        return ci;
    }

    public void setCi(int ci) {
        this.ci = ci;
    }

    public int getSell_num() {
        return sell_num;
    }

    public void setSell_num(int sell_num) {
        this.sell_num = sell_num;
    }

    public int getHuodong_type() {
        return huodong_type;
    }

    public void setHuodong_type(int huodong_type) {
        this.huodong_type = huodong_type;
    }

    public String getPrice_tag() {
        return price_tag;
    }

    public void setPrice_tag(String price_tag) {
        this.price_tag = price_tag;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public void setIs_tmall(int is_tmall) {
        this.is_tmall = is_tmall;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }
}
