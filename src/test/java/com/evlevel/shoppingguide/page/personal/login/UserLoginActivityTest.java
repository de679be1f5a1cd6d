/*
 * Robolectric tests drive UserLoginActivity through its getters against the Backend rule.
 * issueCode enters a phone number, asks for a code and pulls the six-digit code from the resulting
 * toast; the code tests then submit that code or a different one. Other tests check the
 * short-phone guard, password mode and its visibility toggle, a password login, and the link to
 * registration. asked counts how many times the backend recorded a route.
 */
package com.evlevel.shoppingguide.page.personal.login;

import static com.evlevel.shoppingguide.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.method.HideReturnsTransformationMethod;
import android.view.View;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.backend.Backend;
import com.evlevel.shoppingguide.page.personal.register.UserRegisterActivity;
import com.evlevel.shoppingguide.util.common.LoginStateHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {
    @Rule
    public final Backend backend = new Backend();
    private UserLoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // Every test gets a freshly created activity.
        activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
    }

    private int asked(String route) {
        synchronized (backend.requests) {
            return Collections.frequency(backend.requests, route);
        }
    }

    private String issueCode(String phone) {
        activity.getPhoneInput().setText(phone);
        activity.getGetCodeButton().performClick();
        // The wait ends once the get-code button has been disabled and a toast exists, which marks
        // the code request as handled.
        waitUntil(() -> !activity.getGetCodeButton().isEnabled() && ShadowToast.getTextOfLatestToast() != null);
        // The first run of six digits in the toast is taken as the issued code. The assertion
        // fails if the toast holds none.
        Matcher code = Pattern.compile("\\d{6}").matcher(ShadowToast.getTextOfLatestToast());
        assertTrue(code.find());
        return code.group();
    }

    @Test
    public void issuedCodeSignsInStoresStateAndFinishes() {
        String code = issueCode("13912345678");
        activity.getVerificationCodeInput().setText(code);
        activity.getCommitButton().performClick();
        waitUntil(activity::isFinishing);
        assertTrue(LoginStateHelper.isLogin(activity));
    }

    @Test
    public void wrongCodeIsRefusedAndScreenStays() {
        String code = issueCode("13912345678");
        // This always picks a code that differs from the issued one: 111111 if the backend issued
        // 000000, otherwise 000000.
        activity.getVerificationCodeInput().setText(code.equals("000000") ? "111111" : "000000");
        activity.getCommitButton().performClick();
        // The wait ends after exactly one login request and the wrong-code toast.
        waitUntil(() -> asked("user/login") == 1 && "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(LoginStateHelper.isLogin(activity));
    }

    @Test
    public void shortPhoneSendsNothing() {
        // A seven-digit phone number is refused by both commit and get-code.
        activity.getPhoneInput().setText("1391234");
        activity.getVerificationCodeInput().setText("123456");
        activity.getCommitButton().performClick();
        activity.getGetCodeButton().performClick();
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        // Neither click reached the backend, since its request list is still empty.
        assertTrue(backend.requests.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void typeSwitchShowsPasswordModeAndToggleShowsPassword() {
        activity.getTypeSwitchView().performClick();
        assertEquals(View.VISIBLE, activity.getPasswordLayout().getVisibility());
        assertEquals(View.VISIBLE, activity.getForgetView().getVisibility());
        assertEquals(View.GONE, activity.getVerificationCodeLayout().getVisibility());
        activity.getPasswordVisibleToggle().performClick();
        // After the toggle, the password field uses HideReturnsTransformationMethod, meaning its
        // text is shown in plain form.
        assertTrue(activity.getPasswordInput().getTransformationMethod() instanceof HideReturnsTransformationMethod);
    }

    @Test
    public void passwordFromDataSignsIn() {
        activity.getTypeSwitchView().performClick();
        // These credentials match the backend data, which returns the token tk-13800000002 for
        // this phone.
        activity.getPhoneInput().setText("13800000002");
        activity.getPasswordInput().setText("pass456");
        activity.getCommitButton().performClick();
        waitUntil(activity::isFinishing);
        assertEquals("tk-13800000002", LoginStateHelper.getToken(activity));
    }

    @Test
    public void registerLinkOpensRegisterAndCloses() {
        activity.findViewById(R.id.linear_login_link_to_register).performClick();
        assertEquals(UserRegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The register link starts the register screen and finishes the login screen as well.
        assertTrue(activity.isFinishing());
    }
}
