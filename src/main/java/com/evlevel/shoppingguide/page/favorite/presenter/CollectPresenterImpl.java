/*
 * Runs the favourites tab for a logged-in user. start wires the adapter and every click listener
 * and leaves manage mode off. requestData shows either the login prompt or the list, then fetches
 * the list through the signed "user/collect" route on an IO thread and shows the answer on the
 * main thread. Manage mode shows the invalid/all select rows and the delete bar. The two select
 * boxes, the adapter's selection and the two counts are kept in step by showGoods, setEditing and
 * delete, which each uncheck the boxes wherever the adapter clears or shrinks its selection.
 */
package com.evlevel.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.net.ApiClient;
import com.evlevel.shoppingguide.net.ApiParams;
import com.evlevel.shoppingguide.page.favorite.CollectView;
import com.evlevel.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.evlevel.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.evlevel.shoppingguide.page.personal.login.UserLoginActivity;
import com.evlevel.shoppingguide.util.common.LoginStateHelper;

import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the user's favourites and runs the manage mode: select invalid or all, delete.
 */
public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;
    /**
     * The only adapter; start installs it on the list, and every list change goes through it.
     */
    private final CollectGoodsAdapter adapter = new CollectGoodsAdapter();
    /**
     * Mirrors the adapter's editing flag, so the manage label's click can flip it.
     */
    private boolean editing;
    /** The list request in flight; a newer one replaces it, so an older answer never shows. */
    private Subscription listRequest;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void start() {
        Activity activity = view.getCurrentActivity();
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(activity));
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(
                v -> activity.startActivity(new Intent(activity, UserLoginActivity.class)));
        // Code 70002 also shows the full loading panel while the list reloads.
        view.getBtnErrorReload().setOnClickListener(v -> requestData(70002));
        view.getTvCollectManage().setOnClickListener(v -> setEditing(!editing));
        // The taps land on the rows around the boxes; toggle flips the box itself and then applies
        // its new state.
        view.getLinearInvalidCbx().setOnClickListener(v -> toggle(view.getCheckboxCollectInvalid(), true));
        view.getLinearAllCbx().setOnClickListener(v -> toggle(view.getCheckboxCollectAll(), false));
        view.getLinearCollectDelete().setOnClickListener(v -> delete());
        // Starts outside manage mode, with the select rows and delete bar hidden and the boxes
        // unchecked.
        setEditing(false);
    }

    @Override
    public void requestData(int code) {
        Activity activity = view.getCurrentActivity();
        boolean login = LoginStateHelper.isLogin(activity);
        // Login is checked on every request, so logging in or out between calls changes which
        // views show.
        view.getLinearNotLogin().setVisibility(login ? View.GONE : View.VISIBLE);
        view.getSwipeToLoadLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getLinearCollectManage().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        if (!login) {
            view.getLinearLoading().setVisibility(View.GONE);
            // Empties the list and counts, so goods of a logged-out user are not left in the
            // adapter.
            showGoods(Collections.emptyList());
            return;
        }
        // Any other code leaves the loading panel as it is; both answers stop the swipe layout's
        // refreshing.
        if (code == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        if (listRequest != null) {
            listRequest.unsubscribe();
        }
        listRequest = ApiClient.getApi(ApiClient.BASE_URL).getCollectGoods(ApiParams.params(activity, "user/collect",
                "token", LoginStateHelper.getToken(activity)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The answer arrives later on the main thread; if the view no longer gives its
                    // list, nothing is touched.
                    if (view.getRecyclerGoodsList() == null) {
                        return;
                    }
                    view.getLinearLoading().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    if (response.isOk()) {
                        showGoods(response.getData());
                    } else {
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                }, e -> {
                    if (view.getRecyclerGoodsList() != null) {
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * setItems clears the adapter's selection, so the boxes are unchecked to match and both counts
     * are redrawn, for example to 0 and 0 for an empty list.
     */
    private void showGoods(List<CollectGoodsBean> goods) {
        adapter.setItems(goods);
        uncheckSelectBoxes();
        updateCounts();
    }

    private void uncheckSelectBoxes() {
        view.getCheckboxCollectInvalid().setChecked(false);
        view.getCheckboxCollectAll().setChecked(false);
    }

    private void updateCounts() {
        view.getTvCollectInvalidNum().setText(String.valueOf(adapter.getInvalidCount()));
        view.getTvCollectAllNum().setText(String.valueOf(adapter.getItemCount()));
    }

    /**
     * adapter.setEditing also clears the selection, which is why the boxes are unchecked here in
     * both directions.
     */
    private void setEditing(boolean editing) {
        this.editing = editing;
        int shown = editing ? View.VISIBLE : View.GONE;
        view.getTvCollectManage().setText(editing ? R.string.user_collect_done : R.string.user_collect_manage);
        view.getLinearInvalidBase().setVisibility(shown);
        view.getLinearAllBase().setVisibility(shown);
        view.getLinearCollectDelete().setVisibility(shown);
        uncheckSelectBoxes();
        adapter.setEditing(editing);
    }

    /**
     * For example, 5 goods of which 2 are invalid: a tap on the unchecked invalid row checks it
     * and selects those 2 ids; a second tap unchecks it and removes them.
     */
    private void toggle(CheckBox box, boolean invalidOnly) {
        box.toggle();
        adapter.select(invalidOnly, box.isChecked());
    }

    /**
     * Sends the selected ids joined with commas, for example "12,15", to the "user/collect_delete"
     * route. The request is not tracked or cancelled.
     */
    private void delete() {
        Activity activity = view.getCurrentActivity();
        List<String> ids = adapter.getSelectedIds();
        // With nothing selected no request is sent; a toast says so.
        if (ids.isEmpty()) {
            Toast.makeText(activity, R.string.user_collect_none, Toast.LENGTH_SHORT).show();
            return;
        }
        ApiClient.getApi(ApiClient.BASE_URL).getUserText(ApiParams.params(activity, "user/collect_delete",
                "token", LoginStateHelper.getToken(activity), "ids", TextUtils.join(",", ids)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The server's message is shown whether or not the delete succeeded.
                    Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                    if (response.isOk() && view.getRecyclerGoodsList() != null) {
                        // Removes the ids captured at tap time. Rows are taken out locally instead
                        // of reloading, then the boxes and counts are brought in line.
                        adapter.remove(ids);
                        uncheckSelectBoxes();
                        updateCounts();
                    }
                }, e -> Toast.makeText(activity, R.string.user_net_error, Toast.LENGTH_SHORT).show());
    }
}
