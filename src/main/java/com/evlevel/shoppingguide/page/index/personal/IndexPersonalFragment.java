/*
 * Runs the personal page as a lazily loaded child fragment and hands its views to a presenter.
 * initRootView inflates the layout and onCreateView binds the view fields. initViews then wires
 * the row clicks, initializes the presenter and the scroll listener, and calls lazyLoad, which
 * asks the presenter for data once the view exists and the page is visible. The presenter reads
 * and updates the page through the IndexPersonalView getters, and onClick forwards taps to it by
 * view id. Visibility callbacks record page statistics, and the first visible call redirects a
 * logged-out user to login.
 */
package com.evlevel.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.page.index.personal.presenter.PersonalPresenter;
import com.evlevel.shoppingguide.page.index.personal.presenter.PersonalPresenterImpl;
import com.evlevel.shoppingguide.page.personal.login.UserLoginActivity;
import com.evlevel.shoppingguide.page.personal.setting.UserSettingActivity;
import com.evlevel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evlevel.shoppingguide.ui.widget.NotifyingScrollView;
import com.evlevel.shoppingguide.util.PageStatUtil;
import com.evlevel.shoppingguide.util.TitleBarHelper;
import com.evlevel.shoppingguide.util.common.LogUtil;
import com.evlevel.shoppingguide.util.common.LoginStateHelper;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 我的
 */

public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener,IndexPersonalView {

    /**
     * The bound fields are package-private so the view binder can assign them. They are null
     * before binding and after onDestroyView.
     */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;
    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;
    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;
    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;
    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    /**
     * The presenter is created with this fragment as its view and reads every widget through the
     * getters below.
     */
    private PersonalPresenter presenter;
    /**
     * The first visible call sets this to true in both branches. The login check therefore runs at
     * most once per fragment instance, even if the user comes back still logged out.
     */
    private boolean loginRedirected=false;

    @Override
    public TextView getDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }

    /**
     * 滑动事件
     */
    private void initScrollListener() {
        // On each scroll step, this passes the new and previous vertical offsets (t, oldt) and the
        // title bar layout to TitleBarHelper.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                TitleBarHelper.updateTitleBar(getContext(),t,oldt,linear_personal_title_base);
            }
        });
    }

    /**
     * Starts UserLoginActivity only when LoginStateHelper reports that no user is logged in. A
     * logged-in user gets no redirect, but the flag is still set.
     */
    private void redirectToLoginIfNeeded(){
        if(!loginRedirected){
            if(!LoginStateHelper.isLogin(getContext())){
                Intent intent = new Intent(getActivity(),
                        UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginRedirected = true;
            }else{
                loginRedirected=true;
            }
        }
    }

    private void openSettings() {
        Intent intent = new Intent(getActivity(),
                UserSettingActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Only the key code is checked and the event is ignored. KEYCODE_BACK gives false, and any
     * other code gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Stores tag in the arguments bundle under the key "tag", so it can be read back with
     * getArguments().
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag",tag);

        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    /**
     * presenter stays null until this runs. initViews, lazyLoad, onVisible and onClick all
     * dereference it.
     */
    @Override
    public void initPresenter() {
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true. If the page is not yet visible when initViews calls this,
        // nothing loads until lazyLoad runs again with both flags set.
        if (this.isViewCreated && this.isVisibleToUser) {
            try {
                presenter.loadData();
            } catch (Exception e){
                LogUtil.error("IndexFragments-error-->"+e.toString());
            }
        }
    }

    /**
     * Everything here runs only while isVisibleToUser is true. The page-start stats pair with the
     * page-end calls in onInvisible, so both must stay under the same condition.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if(isVisibleToUser){
            presenter.onVisible();
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            StatService.onPageStart(getActivity(),"我的页面");
            StatAgent.onPageStart(getClass().getSimpleName()+"_"+"我的页面");
            // The redirect comes after the page-start calls, so the visit is recorded even when
            // the login screen opens on top.
            redirectToLoginIfNeeded();
            PageStatUtil.recordPage(getContext(),"我的");
        }

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if(isVisibleToUser){
           LogUtil.debug("IndexPersonalFragment-onInvisible->");
            // Both end calls share one try, so if StatService.onPageEnd throws,
            // StatAgent.onPageEnd is skipped and the error is only logged at debug level.
            try{
                StatService.onPageEnd(getActivity(),"我的页面");
                StatAgent.onPageEnd();
            }catch (Exception e){
                LogUtil.debug("IndexPersonalFragment-->"+e.toString());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding uses the view returned by the base class. Any code that touches the bound fields
        // must run after this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public TextView getSaveMoneyValueView() {
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    /**
     * Order matters. Click and scroll listeners and presenter.init() are set up before
     * isViewCreated becomes true, so lazyLoad below sees a ready page. All rows share this
     * fragment's onClick.
     */
    @Override
    protected void initViews() {

        linear_personal_to_setting.setOnClickListener(this);
        linearToMyOrder.setOnClickListener(this);
        linearToMyCar.setOnClickListener(this);
        linear_personal_favorite.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linear_personal_help.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);
        presenter.init();
        initScrollListener();
        // This must be set before lazyLoad. Otherwise lazyLoad returns without loading.
        isViewCreated = true;
        lazyLoad();


    }

    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot means container only supplies layout params, and the base
        // class's fragment machinery attaches the view.
        this.rootView = inflater.inflate(R.layout.fragment_index_personal_new,
                container, false);

    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserNameView() {
        return tv_personal_user_name;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base call clears every bound field. From then on the presenter gets
        // null from every view getter.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getSaveMoneyBaseLayout() {
        return linear_personal_save_money_base;
    }

    @Override
    public LinearLayout getPersonalShareLayout() {
        return linearPersonalShare;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public void onClick(View view) {

        // Dispatches on the clicked view's id. Only the rows registered in initViews can reach
        // this switch, and the default case ignores any other id.
        switch (view.getId()) {
            case R.id.linear_personal_to_setting:
                openSettings();
                break;
            case R.id.linear_personal_favorite:
                // The favorite, foot, suggestion, service, help and about-us rows pass numeric
                // codes unchanged to presenter.openPage.
                presenter.openPage(20005);
                break;
            case R.id.linear_personal_foot:
                presenter.openPage(20006);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPage(20007);
                break;
            case R.id.linear_personal_service:
                presenter.openPage(20008);
                break;
            case R.id.linear_personal_help:
                presenter.openPage(20010);
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update_old:
                presenter.checkUpdateOld();
                break;
            case R.id.linear_personal_update_pro:
                presenter.checkUpdatePro();
                break;
            case R.id.linear_personal_about_us:
                presenter.openPage(20009);
                break;
            case R.id.linear_to_my_order:
                // The order and car rows go to openTradePage instead of openPage, with codes 30002
                // and 30001.
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_my_car:
                presenter.openTradePage(30001);
                break;
            default:
                break;
        }

    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusProLayout() {
        return linearDownloadStatusPro;
    }
}
