/*
 * Backs the favourites list. Besides the rows it keeps a set of selected goods ids and an editing
 * flag; while editing, each row shows a check box bound to that set. The presenter drives it:
 * setItems loads goods, setEditing toggles the boxes, select marks invalid or all goods,
 * getSelectedIds and remove carry out a delete. Loading items or changing mode always clears the
 * selection.
 */
package com.evlevel.shoppingguide.page.favorite.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.page.favorite.bean.CollectGoodsBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The favourite goods; while editing each row has a check box.
 */
public class CollectGoodsAdapter extends RecyclerView.Adapter<CollectGoodsAdapter.Holder> {
    private final List<CollectGoodsBean> items = new ArrayList<>();
    /**
     * Holds ids, not positions, so a selection stays correct when rows move after a removal.
     */
    private final Set<String> selected = new HashSet<>();
    private boolean editing;

    public void setItems(List<CollectGoodsBean> goods) {
        items.clear();
        items.addAll(goods);
        // Ids left from an older list would otherwise stay selected and be sent for deletion.
        selected.clear();
        notifyDataSetChanged();
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds or removes either every goods or only invalid ones. For example, items A (invalid), B
     * and C (invalid) with select(true, true) give {A, C}; select(false, false) then empties the
     * set.
     */
    public void select(boolean invalidOnly, boolean checked) {
        for (CollectGoodsBean goods : items) {
            if (!invalidOnly || goods.invalid) {
                if (checked) {
                    selected.add(goods.id);
                } else {
                    selected.remove(goods.id);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Walks the items rather than the set, so ids come out in list order; an id shared by two
     * items is listed twice.
     */
    public List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();
        for (CollectGoodsBean goods : items) {
            if (selected.contains(goods.id)) {
                ids.add(goods.id);
            }
        }
        return ids;
    }

    public void remove(List<String> ids) {
        // Goes backwards so that removing index i does not shift the indexes still to be visited.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (ids.contains(items.get(i).id)) {
                // Also drops the id from the selection, so a later getSelectedIds cannot return a
                // goods that is gone.
                selected.remove(items.remove(i).id);
            }
        }
        notifyDataSetChanged();
    }

    public int getInvalidCount() {
        int count = 0;
        for (CollectGoodsBean goods : items) {
            count += goods.invalid ? 1 : 0;
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CollectGoodsBean goods = items.get(position);
        holder.title.setText(goods.title);
        // The price string from the bean goes into the app's price format resource as its
        // argument.
        holder.price.setText(holder.price.getContext().getString(R.string.price, goods.price));
        holder.invalid.setVisibility(goods.invalid ? View.VISIBLE : View.GONE);
        holder.check.setVisibility(editing ? View.VISIBLE : View.GONE);
        holder.check.setChecked(selected.contains(goods.id));
        // Replaced on every bind, so a recycled holder updates the goods it now shows. It changes
        // only the set and does not redraw, since the box has already shown the new state.
        holder.check.setOnClickListener(v -> {
            if (holder.check.isChecked()) {
                selected.add(goods.id);
            } else {
                selected.remove(goods.id);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView title;
        final TextView price;
        final TextView invalid;

        Holder(View view) {
            super(view);
            check = (CheckBox) view.findViewById(R.id.checkbox_collect_goods);
            title = (TextView) view.findViewById(R.id.tv_collect_goods_title);
            price = (TextView) view.findViewById(R.id.tv_collect_goods_price);
            invalid = (TextView) view.findViewById(R.id.tv_collect_goods_invalid);
        }
    }
}
