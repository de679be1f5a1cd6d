/*
 * Holds one response payload: the current round as text, a started flag as an int, an untyped
 * banner list and a list of DdqNewListBean items, each read and written only through plain getters
 * and setters.
 */
package com.evlevel.shoppingguide.page.index.ddq.bean;

import java.util.List;

/**
 * 创建 地垫圈 返回数据 实体 类
 */

public class DdqNewDataBean {

    private String current_round;// 当前轮数
    private int is_started;   // 是否开始
    /**
     * The element type is left open, so readers must cast each banner entry themselves.
     */
    private List<?> banner;   // 广告 轮播图
    private List<DdqNewListBean> list;   // 数据集合

    public List<?> getBanner() {
        return banner;
    }

    public String getCurrent_round() {
        return current_round;
    }

    public int getIs_started() {
        return is_started;
    }

    public List<DdqNewListBean> getList() {
        return list;
    }

    public void setBanner(List<?> banner) {
        this.banner = banner;
    }

    public void setCurrent_round(String current_round) {
        this.current_round = current_round;
    }

    public void setIs_started(int is_started) {
        this.is_started = is_started;
    }

    public void setList(List<DdqNewListBean> list) {
        this.list = list;
    }
}
