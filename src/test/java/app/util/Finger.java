package app.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

/**
 * The one way the tests touch a view, as a finger does on a phone screen: the view must be shown,
 * enabled, laid out in its window with a size in both directions, and on the screen once its
 * scrolling parents have brought it there.
 */
public final class Finger {

    private Finger() {
    }

    /** A tap on the view. */
    public static void tap(View view) {
        reach(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A long press on the view. */
    public static void longPress(View view) {
        reach(view).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View reach(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        String name = describe(view);
        assertTrue("tapped a hidden view: " + name, view.isShown());
        assertTrue("tapped a disabled view: " + name, view.isEnabled());
        assertTrue("tapped a view outside a window: " + name, view.isAttachedToWindow());
        assertTrue("tapped a view not laid out: " + name, view.isLaidOut());
        assertTrue("tapped a view " + view.getWidth() + "x" + view.getHeight() + " px: " + name,
                view.getWidth() > 0 && view.getHeight() > 0);
        // A user scrolls the view into sight first.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("tapped a view off the screen: " + name, view.getGlobalVisibleRect(new Rect()));
        return view;
    }

    private static String describe(View view) {
        String id = "";
        try {
            id = "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noEntry) {
            // a view without a resource id
        }
        return view.getClass().getSimpleName() + id + (view.getTag() instanceof String ? " (" + view.getTag() + ")" : "");
    }
}
