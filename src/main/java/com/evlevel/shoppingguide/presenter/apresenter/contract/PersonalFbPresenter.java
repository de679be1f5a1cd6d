/*
 * Declares the calls the feedback page uses to set up its presenter, react to detail text edits
 * and commit.
 */
package com.evlevel.shoppingguide.presenter.apresenter.contract;

/**
 * The feedback page's presenter.
 */
public interface PersonalFbPresenter {
    void init();

    void onDetailTextChanged();

    void commitFeedback();
}
