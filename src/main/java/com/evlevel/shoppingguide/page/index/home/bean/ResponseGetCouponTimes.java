/*
 * Holds a paged response: status, page, size, total, cac_id and server_time sit at the top level,
 * and the payload sits in a nested DataBean. DataBean wraps a list of TotalSavingBean entries,
 * each pairing a time with a coupon count, both as long values. The classes only store what their
 * setters receive, and nothing ties total or size to the length of that list.
 */
package com.evlevel.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * 优惠券领取次数加载
 */

public class ResponseGetCouponTimes {
    private int status;
    private int page;
    private int size;
    private int total;
    private String cac_id;
    private DataBean data;
    /**
     * server_time is a long, like TotalSavingBean.time, so it can hold values beyond the int range
     * used for page, size and total.
     */
    private long server_time;

    public String getCac_id() {
        return cac_id;
    }

    public DataBean getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    /**
     * DataBean is static, so it can be built without an enclosing ResponseGetCouponTimes. Its list
     * stays null until set.
     */
    public static class DataBean {
        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        public static class TotalSavingBean {
            private long time;
            private long coupon_num;

            public long getCoupon_num() {
                return coupon_num;
            }

            public long getTime() {
                return time;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
