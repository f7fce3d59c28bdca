/*
 * Immutable text row that sits in the same item lists as the other GridItem types; the layout
 * reads it through getText.
 */
package app.itemmodel;

import app.item.GridItem;

/** A line of text among a grid's items, such as a section heading. */
public class ListItemViewModel implements GridItem {

    private final String text;

    public ListItemViewModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
