/*
 * Holds one item of a half-fare listing as a plain mutable bean. Each private field has a getter
 * that returns it unchanged and a setter that stores its argument with no checks or conversion.
 * Instances arrive in the list inside ResponseHalfFareNew.HalfFareNew. Fields that are never set
 * keep Java defaults: the ints and the long read 0, the float reads 0.0f and the strings read
 * null.
 */
package com.evlevel.shoppingguide.page.mrbj.bean;

public class HalfFareNewBean {

    private String id;
    /**
     * sold_num is an int, so counts above 2147483647 cannot be stored here.
     */
    private int sold_num;
    private String title;
    private int huodong_type;
    private long start_time;
    private String preferential;
    private float coupon_amount;
    private String pic;
    private int type;
    private String word;
    /**
     * price and original_price are kept as text, unlike coupon_amount, which is a float. Comparing
     * or subtracting them needs parsing first, and parsing fails on null or non-numeric text.
     */
    private String price;
    private String goodsid;
    private String original_price;

    public float getCoupon_amount() {
        return coupon_amount;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public int getHuodong_type() {
        return huodong_type;
    }

    public String getId() {
        return id;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPic() {
        return pic;
    }

    public String getPreferential() {
        return preferential;
    }

    public String getPrice() {
        return price;
    }

    public int getSold_num() {
        return sold_num;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getWord() {
        return word;
    }

    public void setCoupon_amount(float coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setHuodong_type(int huodong_type) {
        this.huodong_type = huodong_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPreferential(String preferential) {
        this.preferential = preferential;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSold_num(int sold_num) {
        this.sold_num = sold_num;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
