/*
 * Drives the login screen once init has been called: init wires every widget through the LoginView
 * getters and starts in code mode. The passwordMode flag is the one piece of shared state. It
 * decides which inputs are visible, which field login reads and which parameter name the request
 * uses. Both network calls run on the io scheduler and deliver on the main thread, so the
 * callbacks can touch widgets directly. A successful code request starts a 60-second countdown on
 * the button. A successful login stores the response data through LoginStateHelper and finishes
 * the activity.
 */
package com.evlevel.shoppingguide.page.personal.login.presenter;

import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.net.ApiClient;
import com.evlevel.shoppingguide.net.ApiParams;
import com.evlevel.shoppingguide.page.personal.login.LoginView;
import com.evlevel.shoppingguide.util.common.LoginStateHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Code or password login: validates the input, asks the backend and stores the login state.
 */
public class LoginPresenter implements ILoginPresenter {
    private final LoginView view;
    /**
     * False means code mode and true means password mode; only showMode writes it.
     */
    private boolean passwordMode;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getAppIcon().setImageResource(R.drawable.ic_launcher);
        view.getGetCodeButton().setOnClickListener(v -> requestCode());
        // The new mode is the opposite of the current one, and showMode stores it, so repeated
        // taps keep alternating.
        view.getTypeSwitchView().setOnClickListener(v -> showMode(!passwordMode));
        view.getCommitButton().setOnClickListener(v -> login());
        view.getPasswordVisibleToggle().setOnCheckedChangeListener((button, checked) -> {
            EditText pass = view.getPasswordInput();
            pass.setTransformationMethod(checked ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            // Puts the caret back at the end of the text after the password is shown or hidden.
            pass.setSelection(pass.length());
        });
        // Starting in code mode also sets the switch's text, so the screen is consistent before
        // any tap.
        showMode(false);
    }

    private void showMode(boolean password) {
        passwordMode = password;
        // For example, password=true gives code views GONE and the password, forget and bottom
        // views VISIBLE, while the switch offers login by code.
        int code = password ? View.GONE : View.VISIBLE;
        int pass = password ? View.VISIBLE : View.GONE;
        view.getVerificationCodeLayout().setVisibility(code);
        view.getGetCodeLayout().setVisibility(code);
        view.getPasswordLayout().setVisibility(pass);
        view.getForgetView().setVisibility(pass);
        view.getBottomCutView().setVisibility(pass);
        view.getTypeSwitchView().setText(password ? R.string.user_login_by_code : R.string.user_login_by_password);
    }

    private String checkedPhone() {
        String phone = view.getPhoneInput().getText().toString().trim();
        // The trimmed input must be exactly 11 digits, so a 10-digit number or one holding a space
        // or dash is rejected; null tells both callers to stop, and the toast has already been
        // shown.
        if (!phone.matches("\\d{11}")) {
            toast(view.getActivity().getString(R.string.user_phone_wrong));
            return null;
        }
        return phone;
    }

    private void requestCode() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        TextView button = view.getGetCodeButton();
        // Disabled before the request so repeated taps send nothing more; it is enabled again on
        // failure, or by the countdown's onFinish after success.
        button.setEnabled(false);
        ApiClient.getApi(ApiClient.BASE_URL).getUserText(ApiParams.params(view.getActivity(), "user/code", "phone", phone))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The server's message is shown whether or not the request succeeded.
                    toast(response.getMsg());
                    if (response.isOk()) {
                        countDown(button);
                    } else {
                        button.setEnabled(true);
                    }
                }, e -> {
                    button.setEnabled(true);
                    toast(view.getActivity().getString(R.string.user_net_error));
                });
    }

    private void countDown(TextView button) {
        // Sixty seconds, ticking each second; onTick shows whole seconds, so 45300 ms left
        // displays 45.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long left) {
                button.setText(button.getContext().getString(R.string.user_code_wait, left / 1000));
            }

            @Override
            public void onFinish() {
                button.setText(R.string.user_get_code);
                button.setEnabled(true);
            }
        }.start();
    }

    private void login() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        // The secret comes from the password field in password mode and from the code field
        // otherwise.
        EditText input = passwordMode ? view.getPasswordInput() : view.getVerificationCodeInput();
        String secret = input.getText().toString().trim();
        if (secret.isEmpty()) {
            toast(view.getActivity().getString(passwordMode ? R.string.user_password_empty : R.string.user_code_empty));
            return;
        }
        view.getCommitButton().setEnabled(false);
        // The secret goes under "password" or "code" to match the current mode, alongside the
        // checked phone.
        ApiClient.getApi(ApiClient.BASE_URL).getUser(ApiParams.params(view.getActivity(), "user/login",
                "phone", phone, passwordMode ? "password" : "code", secret))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Enabled again before the result is checked, so a rejected login can be
                    // retried; on success the state is saved before the activity finishes.
                    view.getCommitButton().setEnabled(true);
                    toast(response.getMsg());
                    if (response.isOk()) {
                        LoginStateHelper.saveLogin(view.getActivity(), response.getData());
                        view.getActivity().finish();
                    }
                }, e -> {
                    view.getCommitButton().setEnabled(true);
                    toast(view.getActivity().getString(R.string.user_net_error));
                });
    }

    private void toast(String text) {
        Toast.makeText(view.getActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
