/*
 * Turns the BottomBarTab children of a horizontal row into a tab bar where one tab is chosen at a
 * time. Each tab gets a click listener as it is added, and selectTab keeps exactly one tab
 * selected through currentTab. A tap notifies the listener, while setDefaultTab selects without
 * notifying. setOnTabSelectListener reports the tab already selected, so a default set before the
 * listener still reaches it.
 */
package com.selvevan.grizzly.view.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of tabs at the bottom of the main screen. Its tabs are the BottomBarTab children of the
 * layout, each with the id of its section; tapping one selects it and tells the listener.
 */
public class BottomBar extends LinearLayout {

    public interface OnTabSelectListener {
        void onTabSelected(int tabId);
    }

    private BottomBarTab currentTab;
    private OnTabSelectListener listener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Runs for children inflated from XML as well as those added in code; other kinds of
        // children get no listener here.
        if (child instanceof BottomBarTab) {
            child.setOnClickListener(v -> selectTab((BottomBarTab) v, true));
        }
    }

    public BottomBarTab getTabWithId(int tabId) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only direct children are searched; an unknown id gives null, which setDefaultTab
            // ignores.
            if (child instanceof BottomBarTab && child.getId() == tabId) {
                return (BottomBarTab) child;
            }
        }
        return null;
    }

    public BottomBarTab getCurrentTab() {
        return currentTab;
    }

    /** Selects the tab first shown, before a listener is set. */
    public void setDefaultTab(int tabId) {
        BottomBarTab tab = getTabWithId(tabId);
        if (tab != null) {
            selectTab(tab, false);
        }
    }

    /** The listener hears of the current tab at once, so the host shows its section. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        if (listener != null && currentTab != null) {
            listener.onTabSelected(currentTab.getId());
        }
    }

    private void selectTab(BottomBarTab tab, boolean notify) {
        if (currentTab != null) {
            currentTab.setSelected(false);
        }
        currentTab = tab;
        tab.setSelected(true);
        // Tapping the tab that is already selected selects it again and still notifies.
        if (notify && listener != null) {
            listener.onTabSelected(tab.getId());
        }
    }
}
