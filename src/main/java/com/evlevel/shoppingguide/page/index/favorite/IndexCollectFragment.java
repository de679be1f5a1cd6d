/*
 * Shows the user's favourites page as a child fragment and acts as the CollectView for a
 * CollectPresenter, handing it the bound widgets through getters so the presenter can drive the
 * list, loading, error, not-logged-in and selection rows. The view is built by initRootView, which
 * inflates the layout and makes a fresh subscription set, and is then bound in onCreateView.
 * initViews wires pull-to-refresh, sets the title, starts the presenter and requests the first
 * load with code 70002. Each later visible turn or pull requests again with code 70001, and the
 * first visible turn also checks sign-in and may open the login screen.
 */
package com.evlevel.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.page.favorite.CollectView;
import com.evlevel.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.evlevel.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.evlevel.shoppingguide.page.personal.login.UserLoginActivity;
import com.evlevel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evlevel.shoppingguide.util.PageStatUtil;
import com.evlevel.shoppingguide.util.common.LogUtil;
import com.evlevel.shoppingguide.util.common.LoginStateHelper;

import rx.subscriptions.CompositeSubscription;

/**
 * <p>
 * 收藏详情
 * </p>
 */

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {

    /**
     * Every field marked with Bind is filled when the view is bound and set to null on unbind, so
     * these fields are null before onCreateView and after onDestroyView.
     */
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    //无效收藏管理模块
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    //全选管理模块
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    //主体
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    //刷新控件
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    //浮动按钮
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    //错误提示信息
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    //加载提示信息
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    //未登录提示信息
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * Replaced by a new instance on every initRootView call, so it never outlives the view it was
     * made for.
     */
    protected CompositeSubscription subscriptions;
    /**
     * Created in initPresenter. initViews, onVisible and onRefresh call it without a null check, so
     * initPresenter must run before any of them.
     */
    private CollectPresenter presenter;
    /**
     * Used both as the header text and as the page name passed to recordPage.
     */
    private String title = "Title";
    /**
     * Set on the first checkLogin call whatever the result and never reset, so the login screen
     * opens at most once for each fragment instance, even if the user leaves it without signing
     * in.
     */
    private boolean loginChecked = false;

    /**
     * Puts param1 in the fragment's arguments under the key "tag"; arguments are kept when the
     * system recreates the fragment, unlike constructor parameters.
     */
    public static IndexCollectFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("tag", param1);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These getters hand the presenter the live bound views; each returns whatever its field
     * holds, which is null outside the time between bind and unbind.
     */
    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    /**
     * The body runs only once the view has been created and the page is visible; initViews calls
     * this last, after setting isViewCreated.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isViewCreated) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Nothing below runs unless the page is visible; when it is, the request and the page
        // record happen on every visible turn, while the login check acts only once.
        if (isVisibleToUser) {
            // Requests data every time the page becomes visible, using the same code as
            // pull-to-refresh. initViews uses a different code for the first load.
            presenter.requestData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            // The login check comes after the request has been sent, so the refresh still starts
            // even when the login screen is about to open.
            checkLogin();
            // title is "Title" until initViews replaces it, so a visit recorded before initViews is
            // logged under that name.
            PageStatUtil.recordPage(getContext(), title);
        }
    }

    /**
     * Starts UserLoginActivity from the host activity when LoginStateHelper reports no signed-in
     * user; it calls getActivity() without a check, so it must only run while the fragment is
     * attached, as it does from onVisible.
     */
    private void checkLogin() {
        if (!loginChecked) {
            boolean isLogin = LoginStateHelper.isLogin(getContext());
            if (!isLogin) {
                //没有登录 跳转到登录页
                Intent i = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(i);
                loginChecked = true;
            } else {
                //已登录
                loginChecked = true;
            }
        }
    }

    /**
     * Only logs; hiding the page changes no state and stops no request.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // super builds the view through initRootView, which sets rootView, and binds it; binding
        // again here is harmless.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        // Set before anything else so that the lazyLoad call at the end of this method sees the
        // view as created.
        isViewCreated = true;
        // The bound views are used here, so initViews must run only after ButterKnife.bind in
        // onCreateView.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The title is set before setText and before any later visit record, so the header and the
        // page statistics use the same text.
        title = "我的收藏";
        tvGoodsListTitle.setText(title);
        presenter.start();
        presenter.requestData(70002);
        lazyLoad();
    }

    /**
     * Inflates with attachToRoot set to false because the fragment manager adds the returned view
     * to its container itself; attaching it here as well would add it twice.
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        subscriptions = new CompositeSubscription();
    }

    /**
     * Unbinds after super, so from here on every view getter returns null; a presenter callback
     * that arrives after this must not use the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Called by SwipeToLoadLayout on a pull, since initViews registers this fragment as its
     * listener; it requests with the same code that onVisible uses.
     */
    @Override
    public void onRefresh() {
        presenter.requestData(70001);
    }

    /**
     * Returns null when the fragment is not attached, just as getActivity does, so callers must
     * check the result before using it.
     */
    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Only the log line has any effect here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    /**
     * Logs the pause and otherwise leaves all state to the base class.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

}
