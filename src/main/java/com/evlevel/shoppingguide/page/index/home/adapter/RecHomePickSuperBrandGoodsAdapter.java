/*
 * Shows goods in item_home_pick_goods cells over a list held by reference; updateData swaps that
 * list and refreshes. Clicks go to an optional OnItemClickListener with the holder's current
 * adapter position, and getItem lets the listener look the goods back up. GoodsVH is also used by
 * RecHomePickAdapter for its goods rows, so bind takes the activity and the goods as arguments
 * instead of reading adapter fields.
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
import com.evlevel.shoppingguide.model.NormGoodsBean;
import com.evlevel.shoppingguide.util.format.NumberFormatUtil;
import com.evlevel.shoppingguide.util.picload.PicLoadUtil;

import java.util.List;

/**
 * The super-brand module's horizontal goods list; a tap is passed to the item click listener.
 */
public class RecHomePickSuperBrandGoodsAdapter extends RecyclerView.Adapter<RecHomePickSuperBrandGoodsAdapter.GoodsVH> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Activity activity;
    private List<NormGoodsBean> goodsList;
    /**
     * May stay null; clicks are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public RecHomePickSuperBrandGoodsAdapter(Activity activity, List<NormGoodsBean> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    public void updateData(List<NormGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public NormGoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsVH(LayoutInflater.from(activity).inflate(R.layout.item_home_pick_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsVH holder, int position) {
        holder.bind(activity, goodsList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the click happens, not when the row was bound, so
                    // a row that has moved since then reports where it is now; during layout
                    // changes it can be RecyclerView.NO_POSITION.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as after updateData(null), reports zero rows.
        return goodsList == null ? 0 : goodsList.size();
    }

    /** One goods cell: picture, name and price. */
    static class GoodsVH extends RecyclerView.ViewHolder {
        GoodsVH(View itemView) {
            super(itemView);
        }

        /**
         * Finds the views on every bind, and the image load is given the application context
         * rather than the activity.
         */
        void bind(Activity activity, NormGoodsBean goods) {
            ((TextView) itemView.findViewById(R.id.tv_goods_name)).setText(goods.getTitle());
            ((TextView) itemView.findViewById(R.id.tv_goods_price)).setText("¥" + NumberFormatUtil.format((float) goods.getPrice()));
            PicLoadUtil.loadImage(activity.getApplicationContext(), goods.getPic(), (ImageView) itemView.findViewById(R.id.img_goods_pic));
        }
    }
}
