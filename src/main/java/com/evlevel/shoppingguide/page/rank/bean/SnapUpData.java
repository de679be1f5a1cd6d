/*
 * Carries one snap-up listing: a server time, a deadline, a banner string and a list of goods
 * entries, each read and written through plain getters and setters with no checks or conversion.
 */
package com.evlevel.shoppingguide.page.rank.bean;

import java.util.List;

/**
 * 商品限时抢购列表bean
 */

public class SnapUpData {

    private long server_time;
    private long deadline;
    private String banner;
    /**
     * Stored by reference and null until set.
     */
    private List<SnapUpGoodsBean> data;

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public List<SnapUpGoodsBean> getData() {
        return data;
    }

    public void setData(List<SnapUpGoodsBean> data) {
        this.data = data;
    }

}
