/*
 * Shows the feedback screen and forwards its events to a PersonalFbPresenterImpl, exposing each
 * bound view through a getter so the presenter can fill and read it. initPresenter creates the
 * presenter, wires the back and commit clicks and a text watcher on the detail field, then calls
 * presenter.init(). Click and text events reach the presenter through the presenter field. The
 * bound fields must be filled before initPresenter runs, because it dereferences them right away.
 * Page visits are reported to StatService between onResume and onPause.
 */
package com.evlevel.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.presenter.apresenter.PersonalFbPresenterImpl;
import com.evlevel.shoppingguide.presenter.apresenter.contract.PersonalFbPresenter;
import com.evlevel.shoppingguide.ui.activity.view.PersonalFbView;
import com.evlevel.shoppingguide.ui.activity.base.BaseActivity;
import com.evlevel.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PersonalFbActivity extends BaseActivity
        implements PersonalFbView {
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;

    @Bind(R.id.tv_top_title)
    TextView tvTopTitle;

    @Bind(R.id.linear_grid_fb_category_base)
    LinearLayout linear_grid_fb_category_base;

    @Bind(R.id.grid_fb_category)
    GridView grid_fb_category;

    @Bind(R.id.linear_fb_error_goods_info)
    LinearLayout linear_fb_error_goods_info;//商品反馈界面 布局

    @Bind(R.id.tv_fb_error_goods_name)
    TextView tv_fb_error_goods_name;//商品反馈界面 商品名称

    @Bind(R.id.flowlayout_fb_goods_error_category)
    TagFlowLayout flowlayout_fb_goods_error_category;

    @Bind(R.id.edt_feedback_detail)
    EditText edtFeedbackDetail; // 详细意见输入框

    @Bind(R.id.tv_feedback_detail_length)
    TextView tvFeedbackDetailLength;  // 详细意见输入 字符长度

    @Bind(R.id.edt_feedback_email)
    CleanableEditText edtFeedbackEmail;  // 电子邮箱输入框

    @Bind(R.id.btn_feedback_commit)
    Button btnFeedbackCommit; // 提交按钮

    /**
     * Null until initPresenter runs. onClick and the text watcher both dereference it.
     */
    private PersonalFbPresenter presenter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Only the top title is filled here. The other views are reached by the presenter through
        // the getters below.
        tvTopTitle.setText("意见反馈");
    }

    public void closePage() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Intent getLaunchIntent() {
        // Returns the intent field inherited from BaseActivity rather than calling getIntent().
        return intent;
    }

    @Override
    public LinearLayout getCategoryBaseLayout() {
        return linear_grid_fb_category_base;
    }

    @Override
    public GridView getCategoryGridView() {
        return grid_fb_category;
    }

    /**
     * Dispatches by view id. The back bar finishes the activity, and the commit button hands
     * submission to the presenter. A click from any other view matches no case and is ignored.
     * Only these two views get this activity as their listener, in initPresenter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                closePage();
                break;
            case R.id.btn_feedback_commit:
                presenter.commitFeedback();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields again; BaseActivity.onCreate has already bound them.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same page name string as onPageStart in onResume, so the statistics service can
        // pair the two calls into one visit.
        StatService.onPageEnd(getApplicationContext(), "我的-我要反馈/商品反馈");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(getApplicationContext(), "我的-我要反馈/商品反馈");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feedback_personal;
    }

    @Override
    public void initPresenter() {
        // The presenter is assigned before any listener is attached, so a click or keystroke
        // cannot reach a null presenter.
        presenter = new PersonalFbPresenterImpl(this);
        linearLeftBack.setOnClickListener(this);
        btnFeedbackCommit.setOnClickListener(this);

        edtFeedbackDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit, typed or deleted. The changed text is not passed along, so
                // the presenter must read the field through getDetailInputView.
                presenter.onDetailTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The watcher is already attached at this point, so any text that init puts into the
        // detail field also triggers onDetailTextChanged.
        presenter.init();

    }

    @Override
    public LinearLayout getGoodsInfoLayout() {
        return linear_fb_error_goods_info;
    }

    @Override
    protected void setupExtraState() {

    }

    /**
     * Leaves pageTag untouched, unlike the web page screens, which derive it from the launch
     * address.
     */
    @Override
    protected void setupPageTag() {

    }

    @Override
    public TextView getErrorGoodsNameView() {
        return tv_fb_error_goods_name;
    }

    @Override
    public TagFlowLayout getCategoryTagLayout() {
        return flowlayout_fb_goods_error_category;
    }

    @Override
    public CleanableEditText getEmailInputView() {
        return edtFeedbackEmail;
    }

    @Override
    public EditText getDetailInputView() {
        return edtFeedbackDetail;
    }

    @Override
    public Button getCommitButtonView() {
        return btnFeedbackCommit;
    }

    @Override
    public TextView getDetailLengthView() {
        return tvFeedbackDetailLength;
    }
}
