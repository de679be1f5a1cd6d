package com.evlevel.shoppingguide.page.personal.login.presenter;

/**
 * Drives the login screen's widgets.
 */
public interface ILoginPresenter {
    /**
     * Wires listeners on the view's widgets and starts in code login mode.
     */
    void init();
}
