/*
 * Links each main navigation page to a lowercase name and a tab id from R.id; both lookups fall
 * back to GRID when nothing matches.
 */
package com.selvevan.grizzly.enums;

import com.selvevan.grizzly.R;

public enum MainNavigationEnum {
    VISITORS("visitors",           R.id.navigation_item_visitors),
    FAVORITES("favorites",         R.id.navigation_item_favorites),
    GRID("grid",                   R.id.navigation_item_grid),
    CONVERSATIONS("conversations", R.id.navigation_item_conversations);

    private final String mName;
    private final int mTabId;

    MainNavigationEnum(String name, int tabId) {
        mName = name;
        mTabId = tabId;
    }

    /**
     * Matches the name case-insensitively, so "Favorites" gives FAVORITES; since toString returns
     * that same name, fromString(page.toString()) returns page.
     */
    public static MainNavigationEnum fromString(String name) {
        if(name != null) {
            for (MainNavigationEnum page : values()) {
                if (name.equalsIgnoreCase(page.mName)) {
                    return page;
                }
            }
        }

        return GRID;
    }

    /**
     * Compares the tab id exactly; an unknown id yields GRID rather than an error.
     */
    public static MainNavigationEnum fromTabId(int tabId) {
        for (MainNavigationEnum page : values()) {
            if (tabId == page.mTabId) {
                return page;
            }
        }

        return GRID;
    }

    public int getTabId() {
        return mTabId;
    }

    @Override
    public String toString() {
        return mName;
    }
}
