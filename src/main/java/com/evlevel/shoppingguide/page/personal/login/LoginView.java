/*
 * Declares what the login screen exposes: its Activity, its launch Intent, and each input, layout
 * and button of the form. UserLoginActivity implements it and hands itself to LoginPresenter,
 * which can then reach the widgets through these getters without depending on the activity class.
 */
package com.evlevel.shoppingguide.page.personal.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evlevel.shoppingguide.ui.widget.CleanableEditText;

public interface LoginView {

    Activity getActivity();

    CleanableEditText getPasswordInput();

    Intent getLaunchIntent();

    ImageView getAppIcon();

    CleanableEditText getPhoneInput();

    LinearLayout getVerificationCodeLayout();

    CleanableEditText getVerificationCodeInput();

    LinearLayout getGetCodeLayout();

    TextView getGetCodeButton();

    LinearLayout getPasswordLayout();

    ToggleButton getPasswordVisibleToggle();

    TextView getCommitButton();

    TextView getTypeSwitchView();

    View getBottomCutView();

    TextView getForgetView();

}
