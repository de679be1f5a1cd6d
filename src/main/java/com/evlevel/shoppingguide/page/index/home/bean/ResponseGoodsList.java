package com.evlevel.shoppingguide.page.index.home.bean;

import com.evlevel.shoppingguide.model.NormGoodsBean;
import com.evlevel.shoppingguide.net.ApiResponse;

import java.util.List;

/**
 * One page of a goods list and the count of all its goods.
 */
public class ResponseGoodsList extends ApiResponse<List<NormGoodsBean>> {
    /**
     * The count of all goods across every page, not the size of this page's data.
     */
    private int total;

    public int getTotal() {
        return total;
    }
}
