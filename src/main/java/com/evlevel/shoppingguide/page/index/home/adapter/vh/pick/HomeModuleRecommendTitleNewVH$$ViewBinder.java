/*
 * Copies view references from an inflated layout into the four bound fields of a
 * HomeModuleRecommendTitleNewVH, and clears them again. bind must run before the holder reads any
 * of those fields. After unbind the holder keeps no reference to those views.
 */
package com.evlevel.shoppingguide.page.index.home.adapter.vh.pick;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app543879.R;

public class HomeModuleRecommendTitleNewVH$$ViewBinder<T extends HomeModuleRecommendTitleNewVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each field is found by resource id within source and then cast to the field's declared type.
    // The quoted string names the field in the error ButterKnife raises if the view is missing or
    // cannot be cast.
    View view;
    view = finder.findRequiredView(source, R.id.linear_home_modules_recommend_title_base, "field 'linear_home_modules_recommend_title_base'");
    target.linear_home_modules_recommend_title_base = finder.castView(view, R.id.linear_home_modules_recommend_title_base, "field 'linear_home_modules_recommend_title_base'");
    view = finder.findRequiredView(source, R.id.tv_home_modules_recommend_title, "field 'tv_home_modules_recommend_title'");
    target.tv_home_modules_recommend_title = finder.castView(view, R.id.tv_home_modules_recommend_title, "field 'tv_home_modules_recommend_title'");
    view = finder.findRequiredView(source, R.id.tv_modules_home_recommend_title_total_hold, "field 'tv_modules_home_recommend_title_total_hold'");
    target.tv_modules_home_recommend_title_total_hold = finder.castView(view, R.id.tv_modules_home_recommend_title_total_hold, "field 'tv_modules_home_recommend_title_total_hold'");
    view = finder.findRequiredView(source, R.id.tv_modules_home_recommend_title_total, "field 'tv_modules_home_recommend_title_total'");
    target.tv_modules_home_recommend_title_total = finder.castView(view, R.id.tv_modules_home_recommend_title_total, "field 'tv_modules_home_recommend_title_total'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the fields that bind filled, so adding a bound view needs a line in
    // both methods.
    target.linear_home_modules_recommend_title_base = null;
    target.tv_home_modules_recommend_title = null;
    target.tv_modules_home_recommend_title_total_hold = null;
    target.tv_modules_home_recommend_title_total = null;
  }
}
