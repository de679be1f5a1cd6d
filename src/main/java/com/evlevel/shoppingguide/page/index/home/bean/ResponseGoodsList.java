package com.evlevel.shoppingguide.page.index.home.bean;

import com.evlevel.shoppingguide.model.NormGoodsBean;

import java.util.List;

/**
 * One page of a goods list and the count of all its goods.
 */
public class ResponseGoodsList {
    private int total;
    private List<NormGoodsBean> data;

    public int getTotal() {
        return total;
    }

    public List<NormGoodsBean> getData() {
        return data;
    }
}
