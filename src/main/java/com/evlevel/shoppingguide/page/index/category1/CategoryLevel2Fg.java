/*
 * Shows one level-2 category page as a three-column grid. Its rows arrive as a serialized
 * CategoryLevel2Base in the fragment arguments, and initViews reads them once into items. The
 * layout manager's span lookup and the adapter's view types both key on item_type: titles and
 * banners span the full width, sub-classes take one column. Taps on banner and sub-class rows go
 * to open, which starts a search or a web page depending on the row's jump type.
 */
package com.evlevel.shoppingguide.page.index.category1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evlevel.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.evlevel.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.evlevel.shoppingguide.page.search.GoodsSearchProActivity;
import com.evlevel.shoppingguide.ui.activity.WebViewActivity;
import com.evlevel.shoppingguide.ui.fragment.base.BaseFragment;
import com.evlevel.shoppingguide.util.picload.PicLoadUtil;

import java.util.List;

/**
 * One level-2 page: its title and banner across the grid, then the sub-classes three a row.
 * A tap on the banner or a sub-class follows its jump: "keyword" searches, "url" opens the address.
 */
public class CategoryLevel2Fg extends BaseFragment {
    /**
     * These values must match the item_type numbers in the data, since they are compared with it
     * directly.
     */
    static final int TYPE_SUB_CLASS = 1;
    static final int TYPE_BANNER = 2;
    static final int TYPE_TITLE = 4;

    /**
     * Set in initViews and read by the span lookup and the adapter, so neither may run before it.
     */
    private List<CategoryLevel2> items;

    public static CategoryLevel2Fg newInstance(CategoryLevel2Base data) {
        Bundle args = new Bundle();
        // Keeping the data in the arguments lets it come back when the system recreates the
        // fragment.
        args.putSerializable("category_level2", data);
        CategoryLevel2Fg fragment = new CategoryLevel2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category_level2, container, false);
    }

    @Override
    protected void initViews() {
        // The arguments must hold a CategoryLevel2Base with a non-null list, or this line throws.
        items = ((CategoryLevel2Base) getArguments().getSerializable("category_level2")).getCategoryLevel2();
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_category_level2);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, rows title, banner, sub, sub, sub, sub fill two full-width lines,
                // one line of three sub-classes, then one sub-class alone.
                return items.get(position).getItem_type() == TYPE_SUB_CLASS ? 1 : 3;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new ItemAdapter());
    }

    private void open(CategoryLevel2 item) {
        Intent intent;
        if ("keyword".equals(item.getJump_type())) {
            // The search screen gets the jump value as both name and description; the other fields
            // keep their defaults of 0.
            Goods_Search_Hot_New word = new Goods_Search_Hot_New();
            word.setName(item.getJump_value());
            word.setDescribe(item.getJump_value());
            intent = new Intent(getActivity(), GoodsSearchProActivity.class);
            intent.putExtra("intent_search_data_from", word);
        } else if ("url".equals(item.getJump_type())) {
            intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("intent_webview_address", item.getJump_value());
        } else {
            // Any other jump type, or none, starts nothing.
            return;
        }
        startActivity(intent);
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return items.get(position).getItem_type();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_TITLE ? R.layout.item_category_level2_title
                    : viewType == TYPE_BANNER ? R.layout.item_category_level2_banner : R.layout.item_category_level2_sub;
            // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract;
            // views are looked up again at each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CategoryLevel2 item = items.get(position);
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_category_level2_name);
            ImageView pic = (ImageView) holder.itemView.findViewById(R.id.img_category_level2_pic);
            // A layout may lack the name or the picture view; a missing one is skipped.
            if (name != null) {
                name.setText(item.getTitle());
            }
            if (pic != null) {
                PicLoadUtil.loadImage(pic.getContext(), item.getPic(), pic);
            }
            // Title rows get no listener. Holders are kept apart by view type, so a title holder
            // never picks up a listener from another row.
            if (item.getItem_type() != TYPE_TITLE) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open(item);
                    }
                });
            }
        }
    }
}
