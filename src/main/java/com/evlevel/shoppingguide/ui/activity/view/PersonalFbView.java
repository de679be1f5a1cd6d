/*
 * Gives the feedback page presenter the hosting activity, its launch intent, and the category,
 * goods, email, detail, length and commit views it fills and reads. It also lets the presenter
 * close the page.
 */
package com.evlevel.shoppingguide.ui.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevel.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The feedback page as its presenter sees it.
 */
public interface PersonalFbView {
    Activity getActivity();

    Intent getLaunchIntent();

    LinearLayout getCategoryBaseLayout();

    GridView getCategoryGridView();

    LinearLayout getGoodsInfoLayout();

    TextView getErrorGoodsNameView();

    TagFlowLayout getCategoryTagLayout();

    CleanableEditText getEmailInputView();

    EditText getDetailInputView();

    Button getCommitButtonView();

    TextView getDetailLengthView();

    void closePage();
}
