/*
 * Drives views the way a touch on the screen would, and fails the test when no finger could reach
 * the view. Every gesture first passes through reach, which lets pending work and layout run,
 * asserts the view is shown, enabled, attached, laid out and has a size, and scrolls it into
 * sight. The gesture is then sent, and the main looper is idled so whatever the click posted has
 * run before the caller checks results. answerPermissions plays the system's permission prompt
 * back to the activity through its result.
 */
package app.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import java.time.Duration;
import java.util.Arrays;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The one way the tests touch a view, as a finger does on a phone screen: the view must be shown,
 * enabled, laid out in its window with a size in both directions, and on the screen once its
 * scrolling parents have brought it there.
 */
public final class Finger {

    /**
     * Only static methods; no instances.
     */
    private Finger() {
    }

    /** A tap on the view. */
    public static void tap(View view) {
        reach(view).performClick();
        // Runs what the click posted, such as rebinds or fragment changes, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A long press on the view. */
    public static void longPress(View view) {
        reach(view).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap made of a finger's down and up on the view, for views that read touches, not clicks; then the wait that tells it from a double tap. */
    public static void touch(View view) {
        reach(view);
        long t = SystemClock.uptimeMillis();
        // The touch lands at the view's centre, in its own coordinates: for a 200x80 view at
        // x=100, y=40.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, both at the same point, so it reads as a short tap
        // and not as a drag or long press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Moves the looper clock 500 ms so work waiting out the double-tap interval runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A tap on the row of a list at this position. */
    public static void tapRow(AdapterView<?> list, int position) {
        // Children only exist for visible rows, so the index is relative: position 7 with the
        // first visible row at 5 is child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        reach(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The user's answer to the system's permission prompt that the activity opened last: it comes
     * back through the activity's result, as the system's prompt hands it. Returns the permissions asked.
     */
    public static String[] answerPermissions(Activity activity, boolean allow) {
        // Takes the most recent activity started for a result and asserts it is the system's
        // permission request.
        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue("no permission prompt is open", prompt != null
                && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(prompt.intent.getAction()));
        String[] names = prompt.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // Every requested permission gets the same answer, all granted or all denied.
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // Granting on the application as well makes later permission checks agree with the
            // answer the activity receives.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        shadowOf(Looper.getMainLooper()).idle();
        return names;
    }

    private static View reach(View view) {
        // Idling first lets pending layout and rebinds run, so the checks below see the view as it
        // will be shown.
        shadowOf(Looper.getMainLooper()).idle();
        String name = describe(view);
        assertTrue("tapped a hidden view: " + name, view.isShown());
        assertTrue("tapped a disabled view: " + name, view.isEnabled());
        assertTrue("tapped a view outside a window: " + name, view.isAttachedToWindow());
        assertTrue("tapped a view not laid out: " + name, view.isLaidOut());
        assertTrue("tapped a view " + view.getWidth() + "x" + view.getHeight() + " px: " + name,
                view.getWidth() > 0 && view.getHeight() > 0);
        // A user scrolls the view into sight first, and again when a pending layout grew the list
        // under the first scroll (a scroll view clamps to the height it had).
        for (int scroll = 0; scroll < 2 && (scroll == 0 || !view.getGlobalVisibleRect(new Rect())); scroll++) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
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
        // A view without a resource id gets no "#" part, and its tag is added only when it is a
        // String.
        return view.getClass().getSimpleName() + id + (view.getTag() instanceof String ? " (" + view.getTag() + ")" : "");
    }
}
