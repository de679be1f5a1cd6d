package com.evlevel.shoppingguide.page.search.bean;

import com.evlevel.shoppingguide.model.NormGoodsBean;

import java.util.List;

/**
 * One page of goods whose titles hold the keyword searched.
 */
public class ResponseSearchGoods {
    private List<NormGoodsBean> data;

    public List<NormGoodsBean> getData() {
        return data;
    }
}
