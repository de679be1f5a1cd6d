/*
 * Renders a home-page "super brand" module row. It has a container whose margins and background
 * come from module info, a rounded store logo, a styled title and subtitle, and a horizontal strip
 * of goods. bindData stores the list bean with its module info and data list. updateSuperBrandInfo
 * then drives everything else and passes only the first data item to applyTitleStyle,
 * applySubtitleStyle and setGoodsData. The goods adapter and the spacing decoration are held in
 * fields, so a recycled holder reuses them across bindings. Text gradients are applied in one-shot
 * global-layout listeners because they need the view's measured width.
 */
package com.evlevel.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.model.IntentGoodsDetailBean;
import com.evlevel.shoppingguide.model.NormGoodsBean;
import com.evlevel.shoppingguide.page.index.home.adapter.RecHomePickSuperBrandGoodsAdapter;
import com.evlevel.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.evlevel.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.evlevel.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.evlevel.shoppingguide.util.common.DensityUtil;
import com.evlevel.shoppingguide.util.common.LogUtil;
import com.evlevel.shoppingguide.util.intent.IntentUtil;
import com.evlevel.shoppingguide.util.picload.PicLoadUtil;
import com.evlevel.shoppingguide.util.picload.glide.GlideRoundTransform;
import com.evlevel.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.List;

public final class HomeModuleSuperBrandVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    private Activity activity;
    private Context context;

    @Bind(R.id.linear_home_modules_super_brand_base)
    LinearLayout linear_home_modules_super_brand_base;
    @Bind(R.id.linear_super_brand_bac)
    LinearLayout linear_super_brand_bac;
    @Bind(R.id.img_super_brand_bac)
    ImageView img_super_brand_bac;
    @Bind(R.id.img_super_brand_store_icon)
    ImageView img_super_brand_store_icon;
    @Bind(R.id.tv_super_brand_title)
    TextView tv_super_brand_title;
    @Bind(R.id.tv_super_brand_subtitle)
    TextView tv_super_brand_subtitle;
    @Bind(R.id.linear_super_brand_goods_rec_base)
    LinearLayout linear_super_brand_goods_rec_base;
    @Bind(R.id.recycler_super_bran_goods)
    RecyclerView recycler_super_bran_goods;

    /**
     * Created for the first non-empty goods list and kept for later bindings, which only push new
     * data into it.
     */
    private RecHomePickSuperBrandGoodsAdapter goodsAdapter;
    private LinearLayoutManager layoutManager;
    private SpaceItemDecoration spaceDecoration;

    private HomePageModulesListBean listBean;
    private HomePageModulesInfoBean infoBean;
    private List<HomePageModulesDataBean> dataList;

    public HomeModuleSuperBrandVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
        this.activity = activity;

        // Built once here rather than per binding, so the remove-then-add in setGoodsData always
        // targets this same object.
        spaceDecoration = new SpaceItemDecoration(context, 10021, 5);
    }

    /**
     * 设置标题及样式
     */
    private void applyTitleStyle(HomePageModulesDataBean dataBean, TextView title) {
        // === 标题样式 ===
        final HomePageModulesDataBean.TitleBean titleBean = dataBean.getTitle();
        // A null title bean leaves the text, colours and background untouched. The text is set at
        // once, but the text gradient waits for layout because its end point is the view's width.
        if (titleBean != null) {
            title.setText(titleBean.getText());
            ViewTreeObserver vto = title.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes it fire only once per registration. Each
                    // call registers a new listener.
                    title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = title.getWidth();
                    LogUtil.debug("HomeModuleCabinet4VH---tvTitle-width-->" + width);

                    String color_start = titleBean.getColor_start();
                    if (!TextUtils.isEmpty(color_start)) {
                        try {
                            // Color.parseColor throws on malformed strings, and the catch logs the
                            // error and leaves the text paint as it was. With a width of 300 px,
                            // the start and end colours give a horizontal gradient from x=0 to
                            // x=300 that repeats beyond that. With no end colour, any earlier
                            // shader is cleared so that the solid start colour shows.
                            int color_start_pa = Color.parseColor(color_start);
                            String color_end = titleBean.getColor_end();
                            if (!TextUtils.isEmpty(color_end)) {
                                int color_end_pa = Color.parseColor(color_end);
                                LinearGradient linearGradient = new LinearGradient(0, 0, width, 0, color_start_pa, color_end_pa, Shader.TileMode.REPEAT);
                                title.getPaint().setShader(linearGradient);
                            } else {
                                title.getPaint().setShader(null);
                                title.setTextColor(color_start_pa);
                            }
                        } catch (Throwable e) {
                            LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                        }
                    }
                }
            });


            // The background follows the same rule without waiting for layout. Two colours give a
            // left-to-right GradientDrawable and one gives a solid colour. An empty or unparsable
            // start colour keeps the current background.
            String bg_start = titleBean.getBg_start();
            if (!TextUtils.isEmpty(bg_start)) {
                try {
                    int bg_start_pa = Color.parseColor(bg_start);
                    String bg_end = titleBean.getBg_end();
                    if (!TextUtils.isEmpty(bg_end)) {
                        int bg_end_pa = Color.parseColor(bg_end);
                        GradientDrawable drawableColor = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{bg_start_pa, bg_end_pa});
                        title.setBackgroundDrawable(drawableColor);
                    } else {
                        title.setBackgroundColor(bg_start_pa);
                    }
                } catch (Throwable e) {
                    LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                }
            }
        }
    }

    //设置商品数据
    private void setGoodsData(List<NormGoodsBean> goodsList) {
        // A null or empty list changes nothing, so the strip keeps showing the goods from the
        // previous binding.
        if (goodsList != null && goodsList.size() > 0) {
            //绑定商品数据
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler_super_bran_goods.setLayoutManager(layoutManager);
            // Removing before adding keeps exactly one copy of the decoration, so spacing does not
            // pile up when the same holder is bound again.
            recycler_super_bran_goods.removeItemDecoration(spaceDecoration);
            recycler_super_bran_goods.addItemDecoration(spaceDecoration);
            // Once created, the adapter is already attached to this RecyclerView, so only its data
            // is replaced. setAdapter runs only on creation.
            if (goodsAdapter != null) {
                LogUtil.debug("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter!=null");
                goodsAdapter.updateData(goodsList);
            } else {
                LogUtil.debug("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter==null");
                goodsAdapter = new RecHomePickSuperBrandGoodsAdapter(activity, goodsList);
                goodsAdapter.setOnItemClickListener(new RecHomePickSuperBrandGoodsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The item is read from the adapter at click time, so a click reflects the
                        // list most recently passed to updateData. The goods detail page opens
                        // only when getOverdue() is non-zero; otherwise the click does nothing.
                        NormGoodsBean superBrandGoods = goodsAdapter.getItem(position);
                        if (superBrandGoods.getOverdue() != 0) {
                            IntentGoodsDetailBean goodsDetailBean = new IntentGoodsDetailBean();
                            goodsDetailBean.setId(superBrandGoods.getId());
                            goodsDetailBean.setFromType(20011);
                            IntentUtil.toGoodsDetail(activity, goodsDetailBean);
                        }
                    }
                });
                recycler_super_bran_goods.setAdapter(goodsAdapter);
            }
        }
    }

    /**
     * 设置副标题及样式
     */
    private void applySubtitleStyle(HomePageModulesDataBean dataBean, final TextView subtitle) {
        // A show_count_down of 1 hides the subtitle. Otherwise it is hidden when the subtitle bean
        // is null or its text is empty, and it is shown and styled only when text is present.
        if (dataBean.getShow_count_down() == 1) {//显示倒计时，屏蔽标题和样式
            subtitle.setVisibility(View.GONE);
        } else {//不显示倒计时，显示标题
            final HomePageModulesDataBean.SubtitleBean subtitleBean = dataBean.getSubtitle();
            if (subtitleBean != null) {
                String subTitleText = subtitleBean.getText();
                if (TextUtils.isEmpty(subTitleText)) {
                    subtitle.setVisibility(View.GONE);
                } else {
                    subtitle.setText(subTitleText);
                    subtitle.setVisibility(View.VISIBLE);
                    ViewTreeObserver vto = subtitle.getViewTreeObserver();
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Uses the same one-shot, width-based gradient as the title. The
                            // listener removes itself, then either builds the gradient from 0 to
                            // the measured width or clears the shader and uses the start colour
                            // alone.
                            subtitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int width = subtitle.getWidth();
                            LogUtil.debug("HomeModuleCabinet4VH---tvSubTitle-width-->" + width);

                            String color_start = subtitleBean.getColor_start();
                            if (!TextUtils.isEmpty(color_start)) {
                                try {
                                    int color_start_pa = Color.parseColor(color_start);
                                    String color_end = subtitleBean.getColor_end();
                                    if (!TextUtils.isEmpty(color_end)) {
                                        int color_end_pa = Color.parseColor(color_end);
                                        LinearGradient linearGradient = new LinearGradient(0, 0, width, 0, color_start_pa, color_end_pa, Shader.TileMode.REPEAT);
                                        subtitle.getPaint().setShader(linearGradient);
                                    } else {
                                        subtitle.getPaint().setShader(null);
                                        subtitle.setTextColor(color_start_pa);
                                    }
                                } catch (Throwable e) {
                                    LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                                }
                            }
                        }
                    });


                    // Unlike the title, an empty start background resets this view to transparent,
                    // which clears a background left by an earlier binding of the recycled holder.
                    String bg_start = subtitleBean.getBg_start();
                    if (!TextUtils.isEmpty(bg_start)) {
                        try {
                            int bg_start_pa = Color.parseColor(bg_start);
                            String bg_end = subtitleBean.getBg_end();
                            if (!TextUtils.isEmpty(bg_end)) {
                                int bg_end_pa = Color.parseColor(bg_end);
                                GradientDrawable drawableColor = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{bg_start_pa, bg_end_pa});
                                subtitle.setBackgroundDrawable(drawableColor);
                            } else {
                                subtitle.setBackgroundColor(bg_start_pa);
                            }
                        } catch (Throwable e) {
                            LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                        }
                    } else {
                        subtitle.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            } else {
                subtitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新超级品牌样式
     */
    private void updateSuperBrandInfo() {
        // A null infoBean skips the whole update, including the logo, title, subtitle and goods.
        if (infoBean != null) {
            //布局样式、大小、位置
            FrameLayout.LayoutParams paramsBase = (FrameLayout.LayoutParams) linear_home_modules_super_brand_base.getLayoutParams();
            paramsBase.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            paramsBase.width = ViewGroup.LayoutParams.MATCH_PARENT;
            int margin_top = DensityUtil.dp2px(infoBean.getMargin_top());
            int margin_bottom = DensityUtil.dp2px(infoBean.getMargin_bottom());
            paramsBase.setMargins(0, margin_top, 0, margin_bottom);
            LogUtil.debug("HomeModuleSuperBrandVH-setSuperBrandInfo--top-->" + margin_top);
            LogUtil.debug("HomeModuleSuperBrandVH-setSuperBrandInfo--bottom-->" + margin_bottom);
            linear_home_modules_super_brand_base.setLayoutParams(paramsBase);
            //背景
            String bg_image = infoBean.getBg_image();
            String bg_color = infoBean.getBg_color();
            // An image URL takes precedence over a colour. With neither, or with a colour string
            // that Color.parseColor rejects, the background falls back to the white colour
            // resource.
            if (TextUtils.isEmpty(bg_image)) {
                if (TextUtils.isEmpty(bg_color)) {
                    linear_super_brand_bac.setBackgroundColor(context.getResources().getColor(R.color.color_white));
                } else {
                    try {
                        linear_super_brand_bac.setBackgroundColor(Color.parseColor(bg_color));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        linear_super_brand_bac.setBackgroundColor(context.getResources().getColor(R.color.color_white));
                    }
                }
            } else {
                // A custom ViewTarget is used because the loaded image becomes the background of a
                // LinearLayout rather than the content of an ImageView. The background is set only
                // once the resource is ready.
                Glide.with(context)
                        .load(bg_image)
                        .into(new ViewTarget<View, GlideDrawable>(linear_super_brand_bac) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                linear_super_brand_bac.setBackgroundDrawable(resource.getCurrent());
                            }
                        });
            }

            //商家图标
            String logo = infoBean.getLogo();
            // The logo is drawn with 4 dp rounding on all four corners.
            PicLoadUtil.loadRoundImage(context, DensityUtil.dp2px(4.0), 0, GlideRoundTransform.CornerType.ALL, logo, img_super_brand_store_icon);

            //数据绑定
            if (dataList != null && dataList.size() > 0) {
                // Only the first data item is used and any further items are ignored. A null first
                // item leaves the title, subtitle and goods as they were last bound.
                HomePageModulesDataBean dataBean = dataList.get(0);
                if (dataBean != null) {
                    //标题
                    applyTitleStyle(dataBean, tv_super_brand_title);

                    //副标题
                    applySubtitleStyle(dataBean, tv_super_brand_subtitle);

                    //商品数据绑定
                    setGoodsData(dataBean.getGoods_list());
                }
            }
        }
    }

    public void bindData(HomePageModulesListBean listBean) {
        this.listBean = listBean;
        // listBean must be non-null. All three fields are assigned before updateSuperBrandInfo
        // runs, because it reads infoBean and dataList from the fields rather than from arguments.
        this.infoBean = this.listBean.getModule_info();
        this.dataList = this.listBean.getModule_data();
        //更新超级品牌样式
        updateSuperBrandInfo();
    }

    @Override
    public void onClick(View v) {

    }


}
