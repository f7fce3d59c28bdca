/*
 * Adapts SwipeRefreshLayout's no-argument onRefresh to a RefreshHandler shared across layouts,
 * adding the sourceId fixed at construction so the handler knows which layout was pulled.
 */
package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh listener that a binding creates: passes the refresh to the binding with the id
 * of the layout it was made for.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final RefreshHandler handler;
    private final int sourceId;

    public RefreshListener(RefreshHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        // SwipeRefreshLayout keeps its spinner showing until setRefreshing(false) is called, and
        // nothing here calls it.
        handler.onRefresh(sourceId);
    }

    public interface RefreshHandler {
        void onRefresh(int sourceId);
    }
}
