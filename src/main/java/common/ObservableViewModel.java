package common;

import app.listitem.ItemModel;

/**
 * A conversation-list row with no conversation of its own; the list binds it to a layout apart
 * from DataViewModel's.
 */
public class ObservableViewModel extends ItemModel<Object> {
}
