/*
 * Fills and clears the view fields of UserLoginActivity for ButterKnife. bind looks up each of the
 * 17 views by resource id in source, casts it to the field's type and assigns it. unbind sets the
 * same 17 fields back to null. Both methods must stay in step with the activity's @Bind fields, so
 * adding a field means adding both a lookup and a reset here.
 */
package com.evlevel.shoppingguide.page.personal.login;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app543879.R;

/**
 * It is generic over subclasses of UserLoginActivity and writes their fields directly. That works
 * only because those fields are package-private and this class sits in the same package.
 */
public class UserLoginActivity$$ViewBinder<T extends UserLoginActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * finder abstracts where lookups happen, and source is the object searched, such as the
     * activity or a root view. A missing id makes findRequiredView throw, so a layout lacking any
     * of these views fails here at bind time rather than later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each pair of lines overwrites it before the
        // next field is set.
        View view;
        // The quoted string names the field and goes into the exception message if the id is
        // missing or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'");
        // castView converts the found View to the field's declared type, here LinearLayout, and
        // fails with a message naming the field instead of a bare ClassCastException.
        target.linearLeftBack = finder.castView(view, R.id.linear_left_back, "field 'linearLeftBack'");
        view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
        target.tvTopTitle = finder.castView(view, R.id.tv_top_title, "field 'tvTopTitle'");
        view = finder.findRequiredView(source, R.id.img_app_icon, "field 'img_app_icon'");
        target.img_app_icon = finder.castView(view, R.id.img_app_icon, "field 'img_app_icon'");
        view = finder.findRequiredView(source, R.id.linear_us_phone, "field 'linear_us_phone'");
        target.linear_us_phone = finder.castView(view, R.id.linear_us_phone, "field 'linear_us_phone'");
        view = finder.findRequiredView(source, R.id.edt_login_phone_num, "field 'edt_login_phone_num'");
        target.edt_login_phone_num = finder.castView(view, R.id.edt_login_phone_num, "field 'edt_login_phone_num'");
        view = finder.findRequiredView(source, R.id.linear_us_verification_code, "field 'linear_us_verification_code'");
        target.linear_us_verification_code = finder.castView(view, R.id.linear_us_verification_code, "field 'linear_us_verification_code'");
        view = finder.findRequiredView(source, R.id.edt_login_verification_code, "field 'edt_login_verification_code'");
        target.edt_login_verification_code = finder.castView(view, R.id.edt_login_verification_code, "field 'edt_login_verification_code'");
        view = finder.findRequiredView(source, R.id.linear_login_get_code, "field 'linear_login_get_code'");
        target.linear_login_get_code = finder.castView(view, R.id.linear_login_get_code, "field 'linear_login_get_code'");
        view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code'");
        target.tv_get_code = finder.castView(view, R.id.tv_get_code, "field 'tv_get_code'");
        view = finder.findRequiredView(source, R.id.linear_us_pass, "field 'linear_us_pass'");
        target.linear_us_pass = finder.castView(view, R.id.linear_us_pass, "field 'linear_us_pass'");
        view = finder.findRequiredView(source, R.id.edt_login_pass, "field 'edt_login_pass'");
        target.edt_login_pass = finder.castView(view, R.id.edt_login_pass, "field 'edt_login_pass'");
        view = finder.findRequiredView(source, R.id.tg_login_pass_visible, "field 'tg_login_pass_visible'");
        target.tg_login_pass_visible = finder.castView(view, R.id.tg_login_pass_visible, "field 'tg_login_pass_visible'");
        view = finder.findRequiredView(source, R.id.tv_login_commit, "field 'tv_login_commit'");
        target.tv_login_commit = finder.castView(view, R.id.tv_login_commit, "field 'tv_login_commit'");
        view = finder.findRequiredView(source, R.id.linear_login_link_to_register, "field 'linear_login_link_to_register'");
        target.linear_login_link_to_register = finder.castView(view, R.id.linear_login_link_to_register, "field 'linear_login_link_to_register'");
        view = finder.findRequiredView(source, R.id.tv_login_type_switch, "field 'tv_login_type_switch'");
        target.tv_login_type_switch = finder.castView(view, R.id.tv_login_type_switch, "field 'tv_login_type_switch'");
        view = finder.findRequiredView(source, R.id.view_login_bottom_cut, "field 'view_login_bottom_cut'");
        // There is no cast here because view_login_bottom_cut is declared as a plain View.
        target.view_login_bottom_cut = view;
        view = finder.findRequiredView(source, R.id.tv_login_forget, "field 'tv_login_forget'");
        target.tv_login_forget = finder.castView(view, R.id.tv_login_forget, "field 'tv_login_forget'");
    }

    /**
     * Releases the target's references to its views, so after this call every bound field, and
     * every LoginView getter that returns one, yields null.
     */
    @Override
    public void unbind(T target) {
        target.linearLeftBack = null;
        target.tvTopTitle = null;
        target.img_app_icon = null;
        target.linear_us_phone = null;
        target.edt_login_phone_num = null;
        target.linear_us_verification_code = null;
        target.edt_login_verification_code = null;
        target.linear_login_get_code = null;
        target.tv_get_code = null;
        target.linear_us_pass = null;
        target.edt_login_pass = null;
        target.tg_login_pass_visible = null;
        target.tv_login_commit = null;
        target.linear_login_link_to_register = null;
        target.tv_login_type_switch = null;
        target.view_login_bottom_cut = null;
        target.tv_login_forget = null;
    }
}
