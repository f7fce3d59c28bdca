package data;

import app.listitem.ItemModel;

/** A conversation-list row with no conversation of its own, bound to its own layout. */
public class DataViewModel extends ItemModel<Object> {
}
