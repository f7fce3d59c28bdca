/*
 * Adapts TouchListener's single-tap callback for ZoomageView pictures to a TouchCallback shared by
 * the binding, adding the sourceId fixed at construction so the callback can tell pictures apart.
 */
package callback;

import com.jsibbold.zoomage.ZoomageView;

import listener.TouchListener;

/**
 * Single-tap listener that a binding creates per zoomable picture: passes the tap to the binding
 * with the id of the picture it was made for.
 */
public final class TouchHandler implements TouchListener {

    private final TouchCallback callback;
    private final int sourceId;

    public TouchHandler(TouchCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(ZoomageView view) {
        // The callback name changes from onClick to onZoomClick here; the view is passed on as
        // received.
        callback.onZoomClick(sourceId, view);
    }

    public interface TouchCallback {
        void onZoomClick(int sourceId, ZoomageView view);
    }
}
