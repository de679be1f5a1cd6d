/*
 * Models one list entry and, through the nested ListBean, the smaller entries attached to it,
 * giving a two-level tree. Each outer item carries its own product fields plus a list of children
 * that repeat those fields but cannot nest further. Prices, sales counts and coupon figures are
 * kept as strings, flags and tags as ints, and the start time as a long. Every accessor stores or
 * returns the field as is, with no checks or conversions, so unset strings and lists read as null
 * and numbers as zero.
 */
package com.evlevel.shoppingguide.page.index.ddq.bean;

import java.util.List;

/**
 * 描述：     地垫圈 上 层级 列表数据
 */

public class DdqNewListBean {

    /**
     * Sales, price and coupon values below are strings, so any arithmetic or sorting needs parsing
     * by the caller, and a missing value reads as null rather than zero.
     */
    private String title;   // 商品标题
    private String sell_num;  // 销量
    private String price;// 价格
    /**
     * Flag-like fields such as overdue, tag and is_video are plain ints, so an absent value and an
     * explicit 0 look the same.
     */
    private int overdue;// 过期
    private String quan_over; // 券剩余
    private String quan_num;  // 券数量
    private String coupon_value;  // 优惠价格
    private String new_words;  // 标题下 描述
    private String huodong_type;  // 活动类型
    private int tag;  // 标签
    private int is_video; // 是否为 视频 商品
    /**
     * Stored as a long, and it reads 0 until setStart_time is called.
     */
    private long start_time;  // 开始的 时间戳
    private String image;     // 图片 地址
    /**
     * Children of this entry; null when none were set, and the outer item's own fields are not
     * copied into them.
     */
    private List<ListBean> list;  // 相关联的 小类集合
    /**
     * id and goods_id are set separately and nothing here links or checks them against each other.
     */
    private String id;    // id
    private String goods_id;
    /**
     * Only the outer entry has type; ListBean has no such field.
     */
    private int type;  // 类型

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * Returns the stored list itself, so adding or removing children through it changes this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getImage() {
        return image;
    }

    public int getIs_video() {
        return is_video;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public String getSell_num() {
        return sell_num;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns the raw int; what any nonzero value means is left to callers.
     */
    public int getOverdue() {
        return overdue;
    }

    public String getQuan_over() {
        return quan_over;
    }

    public String getQuan_num() {
        return quan_num;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getNew_words() {
        return new_words;
    }

    public String getHuodong_type() {
        return huodong_type;
    }

    public int getTag() {
        return tag;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public void setQuan_over(String quan_over) {
        this.quan_over = quan_over;
    }

    public void setQuan_num(String quan_num) {
        this.quan_num = quan_num;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setNew_words(String new_words) {
        this.new_words = new_words;
    }

    public void setHuodong_type(String huodong_type) {
        this.huodong_type = huodong_type;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }


    /**
     * Static nested class, so it holds no reference to an outer DdqNewListBean; it repeats the
     * outer fields except list and type, which ends the tree at two levels.
     */
    public static class ListBean {
        private String title;       // 标题
        private String sell_num;    // 销量
        private String price;       // 价格
        private int overdue;        // 已过期
        private String quan_over;   // 券 剩余
        private String quan_num;    // 券 数量
        private String coupon_value;    // 优惠 价格
        private String new_words;   //解释
        private String huodong_type;    // 活动类型
        private int tag;    // 标签
        /**
         * These three carry the same names and types as the outer is_video, start_time and image
         * fields.
         */
        private int is_video;
        private long start_time;
        private String image;
        private String id;
        private String goods_id;
        public String getGoods_id() {
            return goods_id;
        }
        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public int getIs_video() {
            return is_video;
        }

        public long getStart_time() {
            return start_time;
        }

        public String getTitle() {
            return title;
        }

        public String getSell_num() {
            return sell_num;
        }

        public String getPrice() {
            return price;
        }

        public int getOverdue() {
            return overdue;
        }

        public String getQuan_over() {
            return quan_over;
        }

        public String getQuan_num() {
            return quan_num;
        }

        public String getCoupon_value() {
            return coupon_value;
        }

        public String getNew_words() {
            return new_words;
        }

        public String getHuodong_type() {
            return huodong_type;
        }

        public int getTag() {
            return tag;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_video(int is_video) {
            this.is_video = is_video;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        public void setQuan_over(String quan_over) {
            this.quan_over = quan_over;
        }

        public void setQuan_num(String quan_num) {
            this.quan_num = quan_num;
        }

        public void setCoupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
        }

        public void setNew_words(String new_words) {
            this.new_words = new_words;
        }

        public void setHuodong_type(String huodong_type) {
            this.huodong_type = huodong_type;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }
}
