/*
 * Puts long-press and touch listeners on grid cells. A long press opens one PopupWindow centred on
 * the screen, the rest of that gesture is fed to the cell's listener, and lifting or cancelling
 * closes it. popup and openListener hold the single open preview; open() and dismiss() set and
 * clear them together, and also lock or unlock every registered view. Views must be registered
 * before a preview opens, because locking only reaches views already in the list.
 */
package ui.chip;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The long-touch profile preview of a grid: holding a cell opens a popup over the screen with the
 * content its listener builds; lifting the finger closes it. The scrolling views registered here
 * stop taking the touch while the popup is open.
 */
public class ProfileState {

    public interface PopupContentListener {
        View getPopupContentView();

        void onPopupContentTouch(MotionEvent event);
    }

    private final View anchor;
    /**
     * Each view is kept once, in the order registered; null is ignored.
     */
    private final List<View> registeredViews = new ArrayList<>();
    private PopupWindow popup;
    /**
     * Records which listener owns the open popup, so that only that cell's touches are taken over.
     */
    private PopupContentListener openListener;

    private ProfileState(View anchor) {
        this.anchor = anchor;
    }

    /** A state whose popups open over the window of the given view. */
    public static ProfileState bind(View anchor) {
        return new ProfileState(anchor);
    }

    public void register(View view) {
        if (view != null && !registeredViews.contains(view)) {
            registeredViews.add(view);
        }
    }

    /** Gives the cell the long-touch preview; a cell bound again gets the new listener. */
    public void showPopup(View cell, PopupContentListener listener) {
        // Returning true consumes the long press, so no click follows it.
        cell.setOnLongClickListener(v -> {
            open(v, listener);
            return true;
        });
        cell.setOnTouchListener((v, event) -> {
            // Touches pass through unchanged unless this cell's listener opened the current popup;
            // from then on each event goes to the listener and is consumed.
            if (popup == null || openListener != listener) {
                return false;
            }
            listener.onPopupContentTouch(event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dismiss();
            }
            return true;
        });
    }

    public boolean isShowing() {
        return popup != null;
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
            openListener = null;
        }
        // This unlocks even when no popup is open, so dismiss() also resets the registered views.
        setScrollLocked(false);
    }

    private void open(View cell, PopupContentListener listener) {
        // Closes any earlier preview first, so at most one popup is ever open.
        dismiss();
        View content = listener.getPopupContentView();
        // With no content nothing opens, and the dismiss() above has already left the views
        // unlocked.
        if (content == null) {
            return;
        }
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        openListener = listener;
        setScrollLocked(true);
        ViewParent parent = cell.getParent();
        if (parent != null) {
            // Stops the parent from taking over the rest of the gesture, so moves and the final up
            // still reach this cell's touch listener.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // With a null anchor the popup opens over the cell's own window.
        View root = anchor != null ? anchor : cell;
        popup.showAtLocation(root.getRootView(), Gravity.CENTER, 0, 0);
    }

    // while the preview is open the lists under it must not scroll or refresh
    private void setScrollLocked(boolean locked) {
        for (View view : registeredViews) {
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).requestDisallowInterceptTouchEvent(locked);
            }
            // Every registered view is disabled while locked; view groups also stop intercepting
            // touches.
            view.setEnabled(!locked);
        }
    }
}
