/*
 * Home-screen fragment with a title bar holding search and footprint buttons, a category tab strip
 * over a paging view, a "discover" drop-down grid of categories, a floating ad and floating list
 * buttons. initRootView and initViews build the views, and initPresenter creates a HotSearchHolder
 * with this fragment as its view contract. That presenter then loads the tabs, the float ad and
 * the search hint. Many view references, the presenter, the pager and the drop-down state are
 * static, so the static helpers act on whichever instance last built its views. The drop-down
 * opens and closes through setPopExpanded, which tracks its state in deployState.
 */
package com.evlevel.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.cache.prefs.SelectedCidStore;
import com.evlevel.shoppingguide.model.db.Today_Classify;
import com.evlevel.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.evlevel.shoppingguide.page.index.aindex.IndexActivity;
import com.evlevel.shoppingguide.page.index.home.presenter.HotSearchHolder;
import com.evlevel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evlevel.shoppingguide.ui.widget.DragFloatView;
import com.evlevel.shoppingguide.ui.widget.HackyViewPager;
import com.evlevel.shoppingguide.ui.widget.MyGridView;
import com.evlevel.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.evlevel.shoppingguide.util.PageStatUtil;
import com.evlevel.shoppingguide.util.common.DensityUtil;
import com.evlevel.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

public class IndexHomeFragment extends BaseChildFragment implements IndexHomeViews, View.OnClickListener {
    // 自定义 TabLayout
    private CustomTabLayout customTabLayout;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;// 精选
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;// 精选
    /**
     * 首页标题栏 “发现” 内部的控件 引用
     **/
    private static LinearLayout layoutTodayPop;
    /**
     * The arrow beside the discover button, which rotates 0 to 180 degrees when the drop-down
     * opens and 180 to 360 degrees when it closes.
     */
    private static ImageView imgTodayDeploy;
    private static MyGridView gridTodayDeployPop;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    private static Animation arrowAnimation, gridAnimation, layoutDismissAnimation;
    /**
     * 1 while the drop-down is open, and 0 when it is closed or dismissing; setPopExpanded writes
     * it, and initViews resets it to 0.
     */
    private static int deployState;
    private static LinearLayout linearTitleTodayNew;// 整个标题栏

    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum, linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    /**
     * Created in initPresenter; every static refresh method dereferences it, so they require an
     * instance to have run initPresenter first.
     */
    private static HotSearchHolder presenter;

    private static View viewCutLine;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    /**
     * 首页中间层添加广告悬浮窗-图片
     */
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    // 首页指示线
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    /**
     * Reloads only the floating ad, leaving the tabs and the search hint as they are.
     */
    public static void refreshFloatStatus() {
        presenter.loadFloatAd();
    }

    public static void refreshAll() {
        presenter.loadTabData();
        presenter.loadFloatAd();
        presenter.loadFloatAd();
        presenter.loadSearchHint();
    }

    /**
     * Public and static, written in initRootView and read by the static jump helpers and, through
     * getViewPager, by the presenter.
     */
    public static HackyViewPager viewPager;

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    // 是否正在处理推送跳转
    public static boolean jumpPending = false;

    /**
     * Acts only when the drop-down layout has been created and IndexActivity has flagged a push
     * jump. It closes the drop-down, looks for the tab whose cid matches the stored selected cid,
     * and pages there, then clears the activity flag so the jump runs once. For example, with cids
     * 10, 20 and 30 and a stored "20", the pager goes to page 1; with no match, the page is 0. The
     * loop never breaks, so if a cid repeats, the last match wins.
     */
    public static void handlePushJump() {
        jumpPending = layoutTodayPop != null && IndexActivity.pushJumpPending;
        if (jumpPending) {
            setPopExpanded(false);
            List<Today_Classify> todayClassifyList = HotSearchHolder.todayClassifyList;
            LogUtil.debug("push-todayClassifyList-->" + todayClassifyList.size());
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String todayCid = SelectedCidStore.getCid();
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    // Prefixing "" turns the cid into a string, so it can be compared with the
                    // stored string value.
                    if (("" + todayClassifyList.get(i).getCid()).equals(todayCid)) {
                        currentPage = i;
                    }
                }
            }
            LogUtil.debug("push-currentPage-->" + currentPage);
            IndexActivity.pushJumpPending = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    public interface TabVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private TabVisibilityListener tabListener;

    /**
     * Grid item positions and the pick tab's index 0 are passed straight in as page indexes; the
     * drop-down is closed before the pager moves.
     */
    private void selectPage(int currentItem) {
        setPopExpanded(false);
        viewPager.setCurrentItem(currentItem, true);
    }

    /**
     * For the back key, the press is consumed and the drop-down closed when it is shown; otherwise
     * the method returns false, so the host handles back itself. Every other key returns true.
     * layoutTodayPop must already be set by initRootView.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                setPopExpanded(false);
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    //设置 首页“发现” 下拉 表 内容
    private void setupTodayGrid() {

        // Runs each time the drop-down opens from closed, so the presenter refills the grid before
        // it is shown; tapping item n then selects page n and hides the floating buttons.
        presenter.setupDeployGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                selectPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    private void openSearch() {
        // The click is recorded with the stat agent before the drop-down closes and the presenter
        // opens search.
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        setPopExpanded(false);
        presenter.toSearch();
    }

    private void openFootprint() {
        StatAgent.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        setPopExpanded(false);
        activity.startActivity(new Intent(getContext(), BrowseGoodsActivity.class));
    }

    /**
     * The tag is stored in the arguments bundle, so it survives when the framework re-creates the
     * fragment.
     */
    public static IndexHomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opening resets and replaces the arrow animation, shows the layout, animates the grid in,
     * shows the chosen-type label, sets deployState to 1 and hides the floating buttons;
     * arrowAnimation must already be non-null, which the discover button's click guarantees.
     * Closing does nothing unless the layout is shown. It then plays the reverse arrow and grid
     * animations, hides the label when the grid animation starts and hides the layout only when it
     * ends.
     */
    private static void setPopExpanded(boolean isExpand) {
        if (isExpand) {
            arrowAnimation.reset();
            arrowAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(arrowAnimation);
            layoutTodayPop.setVisibility(View.VISIBLE);
            gridAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(gridAnimation);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            deployState = 1;
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            if (layoutTodayPop.isShown()) {
                arrowAnimation.reset();
                arrowAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(arrowAnimation);
                gridAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(gridAnimation);
                layoutDismissAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                gridAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Once the dismiss animation ends, the close area is made clickable again
                        // and the layout is hidden.
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // deployState becomes 0 as soon as the dismiss starts, not when the layout is
                // finally hidden.
                deployState = 0;
            }

        }
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home, container,
                false);
        // These lookups overwrite the static references left by any earlier instance, so the
        // static getters and helpers point at this view tree from now on.
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    protected void initViews() {
        // The custom tab layout is inflated without being attached, then added to the tab frame by
        // hand, and the tab strip is found inside it.
        tab.addView(LayoutInflater.from(this.getContext()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTabTextSize(14f, 14f);
        // A negative offset of 28 dp, converted to pixels, used as the tab strip's scroll offset.
        int offset = -DensityUtil.dp2px(28d);
        customTabLayout.setScrollOffset(offset);

        // Uses the presenter, so initPresenter must run before initViews.
        presenter.loadTabData();
        presenter.loadFloatAd();
        presenter.loadSearchHint();
        presenter.onViewReady();

        // The search and footprint buttons are routed through this fragment's onClick, which
        // switches on the view id.
        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);
        deployState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPopExpanded(false);
            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPopExpanded(false);
            }
        });
        // Toggles on deployState: 0 refills the grid and opens, and 1 closes and makes the pager
        // non-focusable. Loading arrowAnimation here first is what lets setPopExpanded(true) reset
        // a non-null animation.
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 发现按钮陀螺动画
                arrowAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(arrowAnimation);
                if (deployState == 0) {
                    setupTodayGrid();
                    setPopExpanded(true);
                } else if (deployState == 1) {
                    setPopExpanded(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 belongs to the pick tab, which sits outside the custom tab strip; its
                // label takes the highlight colour only while page 0 is selected.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getContext().getResources().getColor(R.color.color_goods_detail_name_lab));// 精选的时候变色
                } else {
                    tv_tab_pick.setTextColor(getContext().getResources().getColor(R.color.color_big_title));
                }
            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tab strip is scrolled back to its start before page 0 is selected.
                customTabLayout.scrollTo(0, 0);// tab 设为0
                selectPage(0);
            }
        });
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void initPresenter() {
        presenter = new HotSearchHolder(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();

        StatAgent.onPageStart(getClass().getSimpleName() + "_首页");
        PageStatUtil.recordPage(getContext(), "首页");

        LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (tabListener != null) {
            tabListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (tabListener != null) {
            tabListener.onVisibilityChanged(false);
        }
        // StatAgent.onPageEnd() is called only after the view is created.
        if (isViewCreated) {
            StatAgent.onPageEnd();
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public TextView getSearchKeywordView() {
        return tvTitleSearchDesc;
    }

    @Override
    public CustomTabLayout getCustomTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public MyGridView getTodayDeployGrid() {
        return gridTodayDeployPop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base has already bound the @Bind fields; binding again is harmless.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return contentView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_title_search_bac:
                openSearch();
                break;
            case R.id.linear_title_foot:
                openFootprint();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        SelectedCidStore.setCid("-1");//置为默认
        jumpPending = false;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");


    }
}
