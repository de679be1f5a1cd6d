/*
 * Builds the pick page's list as the modules first, then the goods. The constructor keeps only
 * modules whose module_type is recommend_title or super_brand, and it copies both lists, so later
 * changes to the caller's lists do not show here. Positions below the module count map to a module
 * and its own view holder. Higher positions map to goodsList at the position minus that count,
 * drawn with RecHomePickSuperBrandGoodsAdapter's goods cell.
 */
package com.evlevel.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.model.NormGoodsBean;
import com.evlevel.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleRecommendTitleNewVH;
import com.evlevel.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH;
import com.evlevel.shoppingguide.page.index.home.bean.HomePageModulesListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The pick page's list: the modules of known type (recommend title, super brand), then the goods.
 */
public class RecHomePickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types; TYPE_GOODS also stands for any module of an unknown type.
     */
    public static final int TYPE_RECOMMEND_TITLE = 1, TYPE_SUPER_BRAND = 2, TYPE_GOODS = 3;
    private final Activity activity;
    private final List<HomePageModulesListBean> modules = new ArrayList<>();
    private final List<NormGoodsBean> goodsList = new ArrayList<>();
    /**
     * Passed as is to the recommend-title holder each time it binds.
     */
    private final String total;

    public RecHomePickAdapter(Activity activity, List<HomePageModulesListBean> modules, List<NormGoodsBean> goodsList, String total) {
        this.activity = activity;
        this.total = total;
        if (modules != null) {
            for (HomePageModulesListBean module : modules) {
                // Modules of other types are dropped because getItemViewType treats every position
                // below the module count as a module; a kept unknown module would get the goods
                // type and then be bound to the wrong list index.
                if (moduleType(module) != TYPE_GOODS) {
                    this.modules.add(module);
                }
            }
        }
        if (goodsList != null) {
            this.goodsList.addAll(goodsList);
        }
    }

    /**
     * A null or unknown module type gives TYPE_GOODS; calling equals on the literal keeps a null
     * type from throwing.
     */
    private static int moduleType(HomePageModulesListBean module) {
        if ("recommend_title".equals(module.getModule_type())) {
            return TYPE_RECOMMEND_TITLE;
        }
        return "super_brand".equals(module.getModule_type()) ? TYPE_SUPER_BRAND : TYPE_GOODS;
    }

    public int getModuleCount() {
        return modules.size();
    }

    public int getGoodsCount() {
        return goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 modules and 5 goods, positions 0 to 1 are modules, 2 to 6 are goods, and
        // getItemCount returns 7.
        return position < modules.size() ? moduleType(modules.get(position)) : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_RECOMMEND_TITLE) {
            return new HomeModuleRecommendTitleNewVH(inflater.inflate(R.layout.item_home_module_recommend_title, parent, false), activity);
        } else if (viewType == TYPE_SUPER_BRAND) {
            return new HomeModuleSuperBrandVH(inflater.inflate(R.layout.item_home_module_super_brand, parent, false), activity);
        }
        return new RecHomePickSuperBrandGoodsAdapter.GoodsVH(inflater.inflate(R.layout.item_home_pick_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bind is chosen by holder class, which matches the view type picked in
        // onCreateViewHolder; goods rows subtract the module count, so in the example above
        // position 2 binds goods 0.
        if (holder instanceof HomeModuleRecommendTitleNewVH) {
            ((HomeModuleRecommendTitleNewVH) holder).bindData(modules.get(position), total);
        } else if (holder instanceof HomeModuleSuperBrandVH) {
            ((HomeModuleSuperBrandVH) holder).bindData(modules.get(position));
        } else {
            ((RecHomePickSuperBrandGoodsAdapter.GoodsVH) holder).bind(activity, goodsList.get(position - modules.size()));
        }
    }

    @Override
    public int getItemCount() {
        return modules.size() + goodsList.size();
    }
}
