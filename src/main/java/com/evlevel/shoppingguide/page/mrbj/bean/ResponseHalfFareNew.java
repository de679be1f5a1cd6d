/*
 * Models a paged response for the half-fare listing. page, size, total, status and server_time sit
 * on the outer object, and the items plus a banner string sit in the nested HalfFareNew held by
 * data. As in the item bean, every field is read and written through plain accessors with no
 * validation.
 */
package com.evlevel.shoppingguide.page.mrbj.bean;

import java.util.List;

public class ResponseHalfFareNew {
    /**
     * Stays null until setData runs, so callers of getData must handle null before reading the
     * banner or list.
     */
    private HalfFareNew data;
    private int page;
    private long server_time;
    private int size;
    private int status;
    private int total;

    public HalfFareNew getData() {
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

    public void setData(HalfFareNew data) {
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
     * This is a non-static inner class, so each instance is tied to an enclosing
     * ResponseHalfFareNew, and code outside must create it as outer.new HalfFareNew().
     */
    public class HalfFareNew {
        private String banner;
        private List<HalfFareNewBean> list;

        public String getBanner() {
            return banner;
        }

        /**
         * Returns the stored list reference itself, so changes made through the result alter this
         * object's list. It is null until setList runs.
         */
        public List<HalfFareNewBean> getList() {
            return list;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setList(List<HalfFareNewBean> list) {
            this.list = list;
        }
    }
}
