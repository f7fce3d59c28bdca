/*
 * Lists photo filters, each with a display title returned by getTitle and kept separate from its
 * constant name.
 */
package com.selvevan.grizzly.enums;

public enum PhotoFilterType {
    NONE("None"),
    VINTAGE("Vintage"),
    FADE("Fade"),
    CHROME("Chrome"),
    INSTANT("Instant"),
    MONO("Mono"),
    NOIR("Noir"),
    TONAL("Tonal"),
    SEPIA("Sepia");

    private final String mTitle;

    PhotoFilterType(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
