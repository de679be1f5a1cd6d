/*
 * Binds NormGoodsBean entries to item_goods_list rows: the image through PicLoadUtil, the title,
 * and the price, coupon and sales through formatted string resources. The list is held by
 * reference, not copied, so its owner (CategoryPresenterImpl here) adds to it and calls
 * notifyDataSetChanged. A tap on a row builds an IntentGoodsDetailBean holding only the goods id
 * and opens the detail page through IntentUtil.
 */
package com.evlevel.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.model.IntentGoodsDetailBean;
import com.evlevel.shoppingguide.model.NormGoodsBean;
import com.evlevel.shoppingguide.util.format.NumberFormatUtil;
import com.evlevel.shoppingguide.util.intent.IntentUtil;
import com.evlevel.shoppingguide.util.picload.PicLoadUtil;

import java.util.List;

/**
 * A goods list (image, title, price, coupon, sales) over the caller's list; a tap opens the detail.
 */
public class RecGoodsListAdapter extends RecyclerView.Adapter<RecGoodsListAdapter.GoodsVH> {
    private final Activity activity;
    /**
     * Shared with the caller; getItemCount and every bind read it at the moment they run.
     */
    private final List<NormGoodsBean> goodsList;

    public RecGoodsListAdapter(Activity activity, List<NormGoodsBean> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsVH(LayoutInflater.from(activity).inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsVH holder, int position) {
        final NormGoodsBean goods = goodsList.get(position);
        PicLoadUtil.loadImage(activity, goods.getPic(), holder.imagePic);
        holder.tvTitle.setText(goods.getTitle());
        // The price is cast to float for NumberFormatUtil, and the result is placed into the price
        // string resource.
        holder.tvPrice.setText(activity.getString(R.string.price, NumberFormatUtil.format((float) goods.getPrice())));
        // The coupon value is turned into a string first, so the resource receives text whatever
        // the getter's type.
        holder.tvCoupon.setText(activity.getString(R.string.goods_coupon, String.valueOf(goods.getCoupon_value())));
        holder.tvSales.setText(activity.getString(R.string.goods_sales, goods.getSales()));
        // A new listener is set on every bind, capturing this position's goods, so a recycled row
        // opens the goods it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentGoodsDetailBean detail = new IntentGoodsDetailBean();
                detail.setId(goods.getId());
                IntentUtil.toGoodsDetail(activity, detail);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Looks up the five views once per inflated row, so binds do not repeat findViewById.
     */
    static class GoodsVH extends RecyclerView.ViewHolder {
        final ImageView imagePic;
        final TextView tvTitle, tvPrice, tvCoupon, tvSales;

        GoodsVH(View itemView) {
            super(itemView);
            imagePic = (ImageView) itemView.findViewById(R.id.image_goods_pic);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tvCoupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            tvSales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
        }
    }
}
