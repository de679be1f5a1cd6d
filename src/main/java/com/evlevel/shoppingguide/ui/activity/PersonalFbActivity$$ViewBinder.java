/*
 * Connects the feedback screen's views to the fields of a PersonalFbActivity. bind looks up each
 * of the eleven views by its resource id inside source, casts it to the declared type of the
 * matching field, and stores it in that field of target. unbind sets the same eleven fields back
 * to null. bind therefore needs the layout holding these ids to be in place already. unbind should
 * come only after the target has stopped using the views, because every getter on the activity
 * returns null afterwards.
 */
package com.evlevel.shoppingguide.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.ui.widget.CleanableEditText;

public class PersonalFbActivity$$ViewBinder<T extends PersonalFbActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is required. If an id is absent from source, or its view cannot be cast to the
   * field's type, ButterKnife throws, and the quoted field description names the failing field in
   * the message. The single view variable is reused for every lookup and is never read after the
   * cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'");
    target.linearLeftBack = finder.castView(view, R.id.linear_left_back, "field 'linearLeftBack'");
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.tv_top_title, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, R.id.linear_grid_fb_category_base, "field 'linear_grid_fb_category_base'");
    target.linear_grid_fb_category_base = finder.castView(view, R.id.linear_grid_fb_category_base, "field 'linear_grid_fb_category_base'");
    view = finder.findRequiredView(source, R.id.grid_fb_category, "field 'grid_fb_category'");
    target.grid_fb_category = finder.castView(view, R.id.grid_fb_category, "field 'grid_fb_category'");
    view = finder.findRequiredView(source, R.id.linear_fb_error_goods_info, "field 'linear_fb_error_goods_info'");
    target.linear_fb_error_goods_info = finder.castView(view, R.id.linear_fb_error_goods_info, "field 'linear_fb_error_goods_info'");
    view = finder.findRequiredView(source, R.id.tv_fb_error_goods_name, "field 'tv_fb_error_goods_name'");
    target.tv_fb_error_goods_name = finder.castView(view, R.id.tv_fb_error_goods_name, "field 'tv_fb_error_goods_name'");
    view = finder.findRequiredView(source, R.id.flowlayout_fb_goods_error_category, "field 'flowlayout_fb_goods_error_category'");
    target.flowlayout_fb_goods_error_category = finder.castView(view, R.id.flowlayout_fb_goods_error_category, "field 'flowlayout_fb_goods_error_category'");
    view = finder.findRequiredView(source, R.id.edt_feedback_detail, "field 'edtFeedbackDetail'");
    target.edtFeedbackDetail = finder.castView(view, R.id.edt_feedback_detail, "field 'edtFeedbackDetail'");
    view = finder.findRequiredView(source, R.id.tv_feedback_detail_length, "field 'tvFeedbackDetailLength'");
    target.tvFeedbackDetailLength = finder.castView(view, R.id.tv_feedback_detail_length, "field 'tvFeedbackDetailLength'");
    // The activity declares edtFeedbackEmail as a CleanableEditText, so castView yields that type
    // here rather than a plain EditText.
    view = finder.findRequiredView(source, R.id.edt_feedback_email, "field 'edtFeedbackEmail'");
    target.edtFeedbackEmail = finder.castView(view, R.id.edt_feedback_email, "field 'edtFeedbackEmail'");
    view = finder.findRequiredView(source, R.id.btn_feedback_commit, "field 'btnFeedbackCommit'");
    target.btnFeedbackCommit = finder.castView(view, R.id.btn_feedback_commit, "field 'btnFeedbackCommit'");
  }

  /**
   * Clears exactly the fields bind set, in the same order. After this, the presenter must not
   * reach these views through the activity's getters, since each would return null.
   */
  @Override public void unbind(T target) {
    target.linearLeftBack = null;
    target.tvTopTitle = null;
    target.linear_grid_fb_category_base = null;
    target.grid_fb_category = null;
    target.linear_fb_error_goods_info = null;
    target.tv_fb_error_goods_name = null;
    target.flowlayout_fb_goods_error_category = null;
    target.edtFeedbackDetail = null;
    target.tvFeedbackDetailLength = null;
    target.edtFeedbackEmail = null;
    target.btnFeedbackCommit = null;
  }
}
