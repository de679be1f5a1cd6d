/*
 * Fills one home-page list row with a module title bar and an animated total figure. bindData
 * stores the list bean, takes its module info and the total string, then calls updateTitleInfo and
 * then refreshTotalView. Both read only the fields bindData has just set. The title bar is shown,
 * hidden and sized from the module info. The total is shown as raw text in one view and, when it
 * parses as a number, formatted there and animated in a second view.
 */
package com.evlevel.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.evlevel.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.evlevel.shoppingguide.util.NumAnim;
import com.evlevel.shoppingguide.util.common.DensityUtil;
import com.evlevel.shoppingguide.util.common.LogUtil;
import com.evlevel.shoppingguide.util.format.NumberFormatUtil;

public final class HomeModuleRecommendTitleNewVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    private Activity activity;
    private Context context;

    @Bind(R.id.linear_home_modules_recommend_title_base)
    LinearLayout linear_home_modules_recommend_title_base;
    @Bind(R.id.tv_home_modules_recommend_title)
    TextView tv_home_modules_recommend_title;
    @Bind(R.id.tv_modules_home_recommend_title_total_hold)
    TextView tv_modules_home_recommend_title_total_hold;
    @Bind(R.id.tv_modules_home_recommend_title_total)
    TextView tv_modules_home_recommend_title_total;
    /**
     * Only updateTotalMoney reads this. It is reached only through bindData, which overwrites this
     * value first, so the initial string is never displayed.
     */
    private String totalText = "2048";

    private HomePageModulesListBean listBean;
    private HomePageModulesInfoBean infoBean;

    public HomeModuleRecommendTitleNewVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
        this.activity = activity;
    }

    /**
     * 更新总价值数字
     */
    private void updateTotalMoney() {
        LogUtil.debug("HomeModuleRecommendTitleNewVH--setTotalMoney-NumAnim-totalStr-->" + totalText);
        // The raw string is set first so that it stays visible if parsing fails. For "1234.5", the
        // view is then replaced by NumberFormatUtil's rendering of 1234.5, and the second view is
        // animated towards 1234.5 with a duration of 350. For "abc", parseFloat throws and the
        // catch swallows it, so the raw text stays and no animation starts.
        tv_modules_home_recommend_title_total_hold.setText(totalText);
        float totalFloat = 0;
        try {
            totalFloat = Float.parseFloat(totalText);
            tv_modules_home_recommend_title_total_hold.setText(NumberFormatUtil.format(totalFloat));
            long duration = 350L;
            NumAnim.startAnim(tv_modules_home_recommend_title_total, totalFloat, duration);
        } catch (Throwable e) {
        }
    }

    /**
     * 更新Title样式
     */
    private void updateTitleInfo() {
        if (infoBean != null) {
            // Only a title_visible of exactly 1 shows the bar, and any other value hides it. A
            // null infoBean changes nothing, so the recycled holder keeps its previous title
            // state. An empty title likewise keeps the view's existing text.
            if (infoBean.getTitle_visible() == 1) {//显示标题
                linear_home_modules_recommend_title_base.setVisibility(View.VISIBLE);
                //标题
                String title = infoBean.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    tv_home_modules_recommend_title.setText(title);
                }
                //布局样式、大小、位置等
                LinearLayout.LayoutParams paramsTitle = (LinearLayout.LayoutParams) linear_home_modules_recommend_title_base.getLayoutParams();
                paramsTitle.height = DensityUtil.dp2px(50.0);
                paramsTitle.width = ViewGroup.LayoutParams.MATCH_PARENT;
                int margin_top = DensityUtil.dp2px(infoBean.getMargin_top());
                int margin_bottom = DensityUtil.dp2px(infoBean.getMargin_bottom());
                paramsTitle.setMargins(0, margin_top, 0, margin_bottom);
                linear_home_modules_recommend_title_base.setLayoutParams(paramsTitle);
            } else {//不显示标题
                linear_home_modules_recommend_title_base.setVisibility(View.GONE);
            }
        }
    }

    /*****************************************总价值显示区域************************************************/

    /**
     * 刷新总价值模块
     */
    private void refreshTotalView() {
        updateTotalMoney();
    }

    public void bindData(HomePageModulesListBean listBean, String totalStr) {
        this.listBean = listBean;
        this.infoBean = this.listBean.getModule_info();
        this.totalText = totalStr;
        //更新标题样式
        updateTitleInfo();
        //更新中间总价值
        refreshTotalView();
    }


    @Override
    public void onClick(View v) {

    }


}
