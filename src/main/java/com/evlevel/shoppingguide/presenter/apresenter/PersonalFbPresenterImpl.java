/*
 * Sends user feedback, in one of two modes chosen in init by whether the launch intent carries
 * EXTRA_GOODS_NAME. Goods mode offers the error kinds as single-choice tags; otherwise a grid
 * offers general categories. init must run first, because it loads categories and installs the
 * listener that sets category. onDetailTextChanged keeps the length counter current, and
 * commitFeedback validates the input and then submits it once. goodsId is sent as an empty string
 * when the intent has none.
 */
package com.evlevel.shoppingguide.presenter.apresenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.net.ApiClient;
import com.evlevel.shoppingguide.net.ApiParams;
import com.evlevel.shoppingguide.net.ApiResponse;
import com.evlevel.shoppingguide.presenter.apresenter.contract.PersonalFbPresenter;
import com.evlevel.shoppingguide.ui.activity.view.PersonalFbView;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Feedback: a category from the grid (or, for a goods error, a kind from the tags), a detail of
 * at most MAX_DETAIL characters and an optional email go to the backend.
 */
public class PersonalFbPresenterImpl implements PersonalFbPresenter {
    /** Extras that open the page for a goods error. */
    public static final String EXTRA_GOODS_ID = "intent_fb_goods_id";
    /**
     * Its presence alone switches the page to goods mode; EXTRA_GOODS_ID is only passed on as
     * goods_id.
     */
    public static final String EXTRA_GOODS_NAME = "intent_fb_goods_name";
    /**
     * In this class it is used only in the counter text.
     */
    public static final int MAX_DETAIL = 200;
    private final PersonalFbView view;
    /**
     * Strings for the current mode; positions from the grid or the tags index into it.
     */
    private String[] categories;
    /**
     * Null until a choice is made, and commitFeedback refuses to send while it is null.
     */
    private String category;
    private String goodsId;

    public PersonalFbPresenterImpl(PersonalFbView view) {
        this.view = view;
    }

    @Override
    public void init() {
        final Activity activity = view.getActivity();
        Intent intent = view.getLaunchIntent();
        String goodsName = intent.getStringExtra(EXTRA_GOODS_NAME);
        goodsId = intent.getStringExtra(EXTRA_GOODS_ID);
        // Goods mode hides the category layout, shows the goods name and lists the error kinds as
        // tags.
        if (goodsName != null) {
            view.getCategoryBaseLayout().setVisibility(View.GONE);
            view.getGoodsInfoLayout().setVisibility(View.VISIBLE);
            view.getErrorGoodsNameView().setText(goodsName);
            categories = activity.getResources().getStringArray(R.array.fb_goods_error_kinds);
            TagFlowLayout tags = view.getCategoryTagLayout();
            // At most one tag selected, so the selection holds a single index.
            tags.setMaxSelectCount(1);
            tags.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    category = categories[selectPosSet.iterator().next()];
                }
            });
            tags.setAdapter(new TagAdapter<String>(Arrays.asList(categories)) {
                @Override
                public View getView(TagFlowLayout parent, int position, String kind) {
                    TextView tag = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_search_tag, parent, false);
                    tag.setText(kind);
                    return tag;
                }
            });
        } else {
            categories = activity.getResources().getStringArray(R.array.fb_categories);
            GridView grid = view.getCategoryGridView();
            // Single choice mode keeps only one grid cell checked at a time.
            grid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
            grid.setAdapter(new ArrayAdapter<>(activity, R.layout.item_search_tag, categories));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    category = categories[position];
                }
            });
        }
        // Shows the counter before any typing, for example "0/200" for an empty field.
        onDetailTextChanged();
    }

    @Override
    public void onDetailTextChanged() {
        // Counts the untrimmed text, so 15 typed characters show "15/200".
        view.getDetailLengthView().setText(view.getDetailInputView().length() + "/" + MAX_DETAIL);
    }

    @Override
    public void commitFeedback() {
        String detail = view.getDetailInputView().getText().toString().trim();
        String email = view.getEmailInputView().getText().toString().trim();
        // Checks run in order (category, detail, then email); the first failure shows a toast and
        // stops.
        if (category == null) {
            toast("请选择反馈类型");
            return;
        }
        if (detail.isEmpty()) {
            toast("请填写详细意见");
            return;
        }
        // The email is optional: an empty field passes, and a non-empty one must match
        // Patterns.EMAIL_ADDRESS.
        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            toast("请填写正确的邮箱地址");
            return;
        }
        // Disabled until the outcome is known: success closes the page, and onCommitFailed enables
        // it again.
        view.getCommitButtonView().setEnabled(false);
        // Outside goods mode goods_id is sent as an empty string.
        ApiClient.getApi(ApiClient.BASE_URL).commitFeedback(ApiParams.params(view.getActivity(), "feedback/commit",
                "category", category, "detail", detail, "email", email, "goods_id", goodsId == null ? "" : goodsId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Object>>() {
                    @Override
                    public void call(ApiResponse<Object> response) {
                        // A non-ok response and a network error both end in onCommitFailed.
                        if (!response.isOk()) {
                            onCommitFailed();
                            return;
                        }
                        toast("提交成功，感谢您的反馈");
                        view.closePage();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onCommitFailed();
                    }
                });
    }

    private void onCommitFailed() {
        view.getCommitButtonView().setEnabled(true);
        toast("提交失败，请稍后再试");
    }

    private void toast(String text) {
        Toast.makeText(view.getActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
