/*
 * Lets the personal tab's view trigger setup, data loads, row navigation, sharing and version
 * checks.
 */
package com.evlevel.shoppingguide.page.index.personal.presenter;

/**
 * The personal tab's data and rows.
 */
public interface PersonalPresenter {
    void init();

    void loadData();

    void onVisible();

    void openPage(int code);

    void openTradePage(int code);

    void share();

    void checkUpdateOld();

    void checkUpdatePro();
}
