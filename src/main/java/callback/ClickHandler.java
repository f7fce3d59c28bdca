/*
 * Bridges View.OnClickListener to one ClickCallback shared by all clickable views of a binding;
 * the sourceId stored at construction is the only thing that tells the callback which view was
 * tapped.
 */
package callback;

import android.view.View;

/**
 * Click listener that a binding creates per clickable view: passes the click to the binding's
 * callback with the id of the view it was made for.
 */
public final class ClickHandler implements View.OnClickListener {

    private final ClickCallback callback;
    private final int sourceId;

    public ClickHandler(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}
