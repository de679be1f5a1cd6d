/*
 * Every network call here follows one pattern: the request runs on the io scheduler, the reply is
 * handled on the main thread, and any error goes to onError, which shows a short toast. Login
 * state from LoginStateHelper decides both the visibility switch in onVisible and whether loadData
 * makes its user request. Three row codes open a fixed screen; the rest are turned into an address
 * by requestAddress and opened in WebViewActivity. share uses requestAddress in the same way but
 * builds a send chooser, and the two update checks differ only in the type parameter and the three
 * TextViews they fill.
 */
package com.evlevel.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.net.ApiClient;
import com.evlevel.shoppingguide.net.ApiParams;
import com.evlevel.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.evlevel.shoppingguide.page.index.aindex.IndexActivity;
import com.evlevel.shoppingguide.page.index.personal.IndexPersonalView;
import com.evlevel.shoppingguide.page.personal.bean.AppVersionBean;
import com.evlevel.shoppingguide.page.personal.login.UserLoginActivity;
import com.evlevel.shoppingguide.ui.activity.PersonalFbActivity;
import com.evlevel.shoppingguide.ui.activity.WebViewActivity;
import com.evlevel.shoppingguide.util.common.LoginStateHelper;
import com.evlevel.shoppingguide.util.picload.PicLoadUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fills the personal tab from the login state and the backend, and opens its rows' targets.
 */
public class PersonalPresenterImpl implements PersonalPresenter {
    private final IndexPersonalView view;

    public PersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // Wired once; the login entry keeps this listener whatever visibility onVisible later
        // gives it.
        view.getLoginRegisterView().setOnClickListener(v -> start(UserLoginActivity.class));
    }

    @Override
    public void onVisible() {
        // Recomputed each time the tab shows, so a login or logout made elsewhere is reflected on
        // return. When logged out, the name and saving rows hide.
        boolean login = LoginStateHelper.isLogin(view.getHostActivity());
        view.getLoginRegisterView().setVisibility(login ? View.GONE : View.VISIBLE);
        view.getUserNameView().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getSaveMoneyBaseLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        // Only the logged-out case resets the avatar; a logged-in user's logo is set by loadData.
        if (!login) {
            view.getUserLogoView().setImageResource(R.drawable.ic_launcher);
        }
    }

    @Override
    public void loadData() {
        Activity activity = view.getHostActivity();
        // When logged out no request is made, and the views stay as onVisible left them.
        if (!LoginStateHelper.isLogin(activity)) {
            return;
        }
        ApiClient.getApi(ApiClient.BASE_URL).getUser(ApiParams.params(activity, "user/info",
                "token", LoginStateHelper.getToken(activity)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The name-view check also confirms that the views still exist; a reply that
                    // is not ok changes nothing.
                    if (response.isOk() && view.getUserNameView() != null) {
                        view.getUserNameView().setText(response.getData().name);
                        view.getSaveMoneyValueView().setText(response.getData().save_money);
                        if (!TextUtils.isEmpty(response.getData().logo)) {
                            PicLoadUtil.loadImage(activity, response.getData().logo, view.getUserLogoView());
                        }
                    }
                }, this::onError);
    }

    @Override
    public void openPage(int code) {
        // Codes 20005, 20006 and 20007 have fixed targets, and 20005 switches to tab 4 only when
        // the host is IndexActivity. Any other code asks the backend for an address.
        if (code == 20005) {
            if (view.getHostActivity() instanceof IndexActivity) {
                ((IndexActivity) view.getHostActivity()).selectTab(4);
            }
        } else if (code == 20006) {
            start(BrowseGoodsActivity.class);
        } else if (code == 20007) {
            start(PersonalFbActivity.class);
        } else {
            openAddress(code);
        }
    }

    @Override
    public void openTradePage(int code) {
        // Trade rows have no fixed targets, so every code goes straight to the address lookup.
        openAddress(code);
    }

    private void openAddress(int code) {
        // The code is sent as its decimal string, so code 42 becomes the page parameter "42".
        requestAddress(String.valueOf(code), url -> view.getHostActivity().startActivity(
                new Intent(view.getHostActivity(), WebViewActivity.class).putExtra("intent_webview_address", url)));
    }

    @Override
    public void share() {
        requestAddress("share", url -> {
            Activity activity = view.getHostActivity();
            // The shared text is the app's share string, a space, then the returned url; the
            // chooser lets the user pick the receiving app.
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.user_share_text) + " " + url);
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.user_share)));
        });
    }

    @Override
    public void checkUpdateOld() {
        checkUpdate("old", view.getVersionNameRemindOldView(), view.getVersionNameOldView(),
                view.getVersionNameNotificationOldView());
    }

    @Override
    public void checkUpdatePro() {
        checkUpdate("pro", view.getVersionNameRemindProView(), view.getVersionNameProView(),
                view.getVersionNameNotificationProView());
    }

    /**
     * Only an ok reply whose version_code is strictly greater than the installed versionCode
     * counts as newer. A server code of 12 against an installed 11 shows the new-version text with
     * the server's name and notice. 11 against 11 shows the installed name and hides the notice.
     */
    private void checkUpdate(String type, TextView remind, TextView name, TextView notice) {
        Activity activity = view.getHostActivity();
        ApiClient.getApi(ApiClient.BASE_URL).getAppVersion(ApiParams.params(activity, "user/version", "type", type))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    PackageInfo installed;
                    // If the package info cannot be read, the reply is dropped and the three views
                    // keep their text.
                    try {
                        installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                    } catch (Exception e) {
                        return;
                    }
                    AppVersionBean latest = response.getData();
                    // isOk is checked first, so latest is only read for an ok reply.
                    boolean newer = response.isOk() && latest.version_code > installed.versionCode;
                    remind.setText(newer ? R.string.user_version_new : R.string.user_version_latest);
                    name.setText(newer ? latest.version_name : installed.versionName);
                    notice.setText(newer ? latest.notice : "");
                    notice.setVisibility(newer ? View.VISIBLE : View.GONE);
                }, this::onError);
    }

    private void requestAddress(String page, Action1<String> open) {
        ApiClient.getApi(ApiClient.BASE_URL).getUserText(ApiParams.params(view.getHostActivity(), "user/page", "page", page))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A reply that is not ok is ignored without a message; only thrown errors
                    // reach the toast.
                    if (response.isOk()) {
                        open.call(response.getData());
                    }
                }, this::onError);
    }

    private void start(Class<?> target) {
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), target));
    }

    private void onError(Throwable e) {
        // The host may be gone by the time an error arrives, and the toast is then skipped.
        if (view.getHostActivity() != null) {
            Toast.makeText(view.getHostActivity(), R.string.user_net_error, Toast.LENGTH_SHORT).show();
        }
    }
}
