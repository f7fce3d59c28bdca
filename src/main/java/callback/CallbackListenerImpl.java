/*
 * Adapts ClickListener's one-argument text callback to a FocusHandler shared by many fields, which
 * tells the fields apart only by sourceId.
 */
package callback;

import listener.ClickListener;

/**
 * Text listener that a binding creates per bound field: passes the text to the binding with the
 * id of the field it was made for.
 */
public final class CallbackListenerImpl implements ClickListener {

    private final FocusHandler handler;
    /**
     * Fixed at construction; it is what separates one field's text from another's in the shared
     * handler.
     */
    private final int sourceId;

    public CallbackListenerImpl(FocusHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onTextChanged(String text) {
        handler.onTextChanged(sourceId, text);
    }

    public interface FocusHandler {
        void onTextChanged(int sourceId, String text);
    }
}
