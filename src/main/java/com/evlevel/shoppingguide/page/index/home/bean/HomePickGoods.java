/*
 * Pairs a list of NormGoodsBean goods with a long saving value; the list is null and saving is 0
 * until set.
 */
package com.evlevel.shoppingguide.page.index.home.bean;

import com.evlevel.shoppingguide.model.NormGoodsBean;

import java.util.List;

/**
 * 爆款商品
 */

public class HomePickGoods {
    private long saving;
    private List<NormGoodsBean> list;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
