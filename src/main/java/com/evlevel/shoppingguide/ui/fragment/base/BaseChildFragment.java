package com.evlevel.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;

/**
 * Base of the index tabs; keeps the host activity in a static field for their static helpers.
 */
public abstract class BaseChildFragment extends BaseFragment {
    /**
     * Static and shared by all tabs: each attach overwrites it with that tab's activity.
     */
    protected static Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }
}
