/*
 * Hosts the main screen: six tab views along the bottom, each mapped by its position in TAB_IDS to
 * a lazily created fragment in one container. selectTab is the one place tabs change; it hides the
 * others, shows or adds the target, marks the tab view selected and records currentTab. A category
 * id arriving in the intent is stored in SelectedCidStore and flagged in pushJumpPending. Back and
 * other keys go first to a static helper of the current tab, for the tabs that have one.
 */
package com.evlevel.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.cache.prefs.SelectedCidStore;
import com.evlevel.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.evlevel.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.evlevel.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.evlevel.shoppingguide.page.index.home.IndexHomeFragment;
import com.evlevel.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.evlevel.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.evlevel.shoppingguide.ui.activity.base.BaseActivity;

/**
 * The start: a bottom tab bar over the six index fragments, switched with show/hide.
 */
public class IndexActivity extends BaseActivity {
    /** A pushed category id: the home tab opens on that category's page. */
    public static final String EXTRA_PUSH_CID = "intent_push_cid";
    /**
     * Static, so the flag is shared by every instance of this activity and outlives any one of
     * them.
     */
    public static boolean pushJumpPending = false;

    /**
     * The order here fixes each tab's index, which createTab, selectTab and onKeyDown all use.
     */
    private static final int[] TAB_IDS = {R.id.tv_index_tab_home, R.id.tv_index_tab_category,
            R.id.tv_index_tab_nine, R.id.tv_index_tab_editor, R.id.tv_index_tab_collect,
            R.id.tv_index_tab_personal};
    /**
     * A slot stays null until its tab is first selected; after that the fragment is kept and only
     * hidden or shown.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 until initViews selects the home tab; onKeyDown sends every key straight to super then.
     */
    private int currentTab = -1;
    private LinearLayout linearLoading;
    private LinearLayout linearError;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_index;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void setupExtraState() {
        // `intent` comes from BaseActivity. Without the extra, nothing is stored and the flag
        // keeps its value.
        String cid = intent.getStringExtra(EXTRA_PUSH_CID);
        if (cid != null) {
            SelectedCidStore.setCid(cid);
            pushJumpPending = true;
        }
    }

    @Override
    protected void setupPageTag() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        linearLoading = (LinearLayout) findViewById(R.id.linear_index_loading);
        linearError = (LinearLayout) findViewById(R.id.linear_index_error);
        // Every tab view shares this activity as its listener; onClick maps the view id back to an
        // index.
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        selectTab(0);
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                // The tag string passed here is the fragment's own argument; the transaction adds
                // it with no tag.
                return IndexHomeFragment.newInstance("tab_home");
            case 1:
                return IndexCategoryPro1Fg.newInstance();
            case 2:
                return IndexNineNewFragment.newInstance("tab_nine");
            case 3:
                return IndexEditorSayFragment.newInstance("tab_editor");
            case 4:
                return IndexCollectFragment.newInstance("tab_collect");
            default:
                // Index 5 and any index past it land here, so only 0 to 5 are meaningful.
                return IndexPersonalFragment.newInstance("tab_personal");
        }
    }

    /** Shows tab index (0 home ... 5 personal), adding it on first use, and hides the others. */
    public void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                // Hidden fragments stay added, keeping their views and state for the next show.
                transaction.hide(fragments[i]);
            }
            ((TextView) findViewById(TAB_IDS[i])).setSelected(i == index);
        }
        // For example, a first tap on tab 2 finds the slot null, creates the fragment with
        // "tab_nine" and adds it; later taps only show it.
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.frame_index_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // Commits at once, so the fragment is attached before currentTab changes, and does not
        // throw if the state has already been saved.
        transaction.commitNowAllowingStateLoss();
        currentTab = index;
    }

    public void showLoadingView() {
        // linearLoading is set only in initViews, so this and the next two methods need initViews
        // to have run.
        linearLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        linearLoading.setVisibility(View.GONE);
    }

    public void hideErrorView() {
        linearError.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    /** The current tab's key helper is asked first; a key it reports handled goes no further. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (currentTab) {
            case 0:
                handled = IndexHomeFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                handled = IndexCategoryPro1Fg.isNotBackKey(keyCode, event);
                break;
            case 2:
                handled = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            // Tabs 3 and 4 have no helper, so their keys go straight to super.
            case 5:
                handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
        }
        return handled || super.onKeyDown(keyCode, event);
    }
}
