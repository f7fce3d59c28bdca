package common;

import app.listitem.ItemModel;

/** A conversation-list header row with no conversation of its own, bound to its own layout. */
public class ObservableViewModel extends ItemModel<Object> {
}
