/*
 * Runs the login screen. ButterKnife fills the view fields, the activity implements LoginView by
 * returning those fields, and a LoginPresenter built around this activity drives the form from
 * initViews. The activity itself handles only two clicks, back and the link to registration, and
 * both end by finishing it.
 */
package com.evlevel.shoppingguide.page.personal.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.page.personal.login.presenter.ILoginPresenter;
import com.evlevel.shoppingguide.page.personal.login.presenter.LoginPresenter;
import com.evlevel.shoppingguide.page.personal.register.UserRegisterActivity;
import com.evlevel.shoppingguide.ui.activity.base.BaseActivity;
import com.evlevel.shoppingguide.ui.widget.CleanableEditText;

public class UserLoginActivity extends BaseActivity implements LoginView {

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_top_title)
    TextView tvTopTitle;
    @Bind(R.id.img_app_icon)
    ImageView img_app_icon;
    @Bind(R.id.linear_us_phone)
    LinearLayout linear_us_phone;
    @Bind(R.id.edt_login_phone_num)
    CleanableEditText edt_login_phone_num;
    @Bind(R.id.linear_us_verification_code)
    LinearLayout linear_us_verification_code;
    @Bind(R.id.edt_login_verification_code)
    CleanableEditText edt_login_verification_code;
    @Bind(R.id.linear_login_get_code)
    LinearLayout linear_login_get_code;
    @Bind(R.id.tv_get_code)
    TextView tv_get_code;
    @Bind(R.id.linear_us_pass)
    LinearLayout linear_us_pass;
    @Bind(R.id.edt_login_pass)
    CleanableEditText edt_login_pass;
    @Bind(R.id.tg_login_pass_visible)
    ToggleButton tg_login_pass_visible;
    @Bind(R.id.tv_login_commit)
    TextView tv_login_commit;
    @Bind(R.id.linear_login_link_to_register)
    LinearLayout linear_login_link_to_register;
    @Bind(R.id.tv_login_type_switch)
    TextView tv_login_type_switch;
    @Bind(R.id.tv_login_forget)
    TextView tv_login_forget;
    @Bind(R.id.view_login_bottom_cut)
    View view_login_bottom_cut;

    /**
     * Assigned only in initPresenter. initViews calls presenter.init(), so it throws
     * NullPointerException if initPresenter has not run first.
     */
    private ILoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields again; BaseActivity.onCreate has already bound them.
        ButterKnife.bind(this);
    }


    /**
     * Returns this, which gives the presenter the Activity without tying LoginView to this class.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Left empty because this screen adds no extra state or page tag.
     */
    @Override
    protected void setupExtraState() {

    }

    @Override
    protected void setupPageTag() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Registers this activity as the click listener for the back and register views, so both reach
     * onClick. The fields must already be bound, or these calls throw NullPointerException.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        linearLeftBack.setOnClickListener(this);
        linear_login_link_to_register.setOnClickListener(this);

        presenter.init();
    }

    @Override
    public CleanableEditText getPasswordInput() {
        return edt_login_pass;
    }

    /**
     * Returns intent, a field not declared in this class and therefore inherited from
     * BaseActivity.
     */
    @Override
    public Intent getLaunchIntent() {
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_personal_login;
    }

    /**
     * Each call builds a fresh LoginPresenter around this activity and replaces any earlier one.
     */
    @Override
    public void initPresenter() {
        presenter = new LoginPresenter(this);
    }

    @Override
    public ImageView getAppIcon() {
        return img_app_icon;
    }

    @Override
    public CleanableEditText getPhoneInput() {
        return edt_login_phone_num;
    }

    @Override
    public LinearLayout getVerificationCodeLayout() {
        return linear_us_verification_code;
    }

    @Override
    public CleanableEditText getVerificationCodeInput() {
        return edt_login_verification_code;
    }

    @Override
    public LinearLayout getGetCodeLayout() {
        return linear_login_get_code;
    }

    @Override
    public TextView getGetCodeButton() {
        return tv_get_code;
    }


    @Override
    public LinearLayout getPasswordLayout() {
        return linear_us_pass;
    }

    @Override
    public ToggleButton getPasswordVisibleToggle() {
        return tg_login_pass_visible;
    }

    @Override
    public TextView getCommitButton() {
        return tv_login_commit;
    }

    @Override
    public TextView getTypeSwitchView() {
        return tv_login_type_switch;
    }

    @Override
    public View getBottomCutView() {
        return view_login_bottom_cut;
    }

    @Override
    public TextView getForgetView() {
        return tv_login_forget;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Dispatches on the clicked view's id. Ids other than the two listed fall through and do
     * nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_left_back:
                closeActivity();
                break;
            case R.id.linear_login_link_to_register:
                // Starts the register screen before finishing, so registration opens and this
                // login screen leaves the back stack. Pressing Back from registration therefore
                // does not return here.
                startRegisterActivity();
                closeActivity();
                break;
        }
    }

    /**
     * 去到注册界面
     */
    private void startRegisterActivity() {
        startActivity(new Intent(this, UserRegisterActivity.class));
    }

    /**
     * A public wrapper around finish, used by both click cases above.
     */
    public void closeActivity() {
        finish();
    }
}
