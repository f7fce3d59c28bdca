/*
 * Turns SearchListener's onSearch into the shared handler's onEditorAction, adding the id fixed at
 * construction so one handler can serve every bound field.
 */
package callback;

import android.widget.EditText;

import listener.SearchListener;

/**
 * Editor action listener that a binding creates per bound field: passes the field to the binding
 * with the id of the field it was made for.
 */
public final class ChangeListenerImpl implements SearchListener {

    private final ChangeHandler handler;
    private final int sourceId;

    public ChangeListenerImpl(ChangeHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onSearch(EditText view) {
        // The EditText is passed on as received, alongside the id.
        handler.onEditorAction(sourceId, view);
    }

    public interface ChangeHandler {
        void onEditorAction(int sourceId, EditText view);
    }
}
