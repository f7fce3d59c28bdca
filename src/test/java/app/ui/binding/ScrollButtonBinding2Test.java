/*
 * Builds the generated binding straight over an inflated error placeholder and checks what the
 * binding runtime does with it. The constructor must find the button as a tagged view, clear its
 * tag and register itself as the root's binding. A click listener handed in through setVariable is
 * not attached at once but on the next rebind, which Finger.tap runs by idling the main looper
 * before it clicks.
 */
package app.ui.binding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.selvevan.grizzly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.Finger;

/** The binding runtime through one of the app's generated bindings on its layout. */
@RunWith(RobolectricTestRunner.class)
public class ScrollButtonBinding2Test {

    @Test
    public void findsTaggedViewsOfTheLayoutAndBindsTheClickListenerOnTheNextFrame() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(screen).inflate(R.layout.placeholder_error, null);
        screen.setContentView(root);
        // The button is the first child of the root's first child; the binding must reach the same
        // view.
        View button = ((ViewGroup) ((ViewGroup) root).getChildAt(0)).getChildAt(0);

        ScrollButtonBinding2 binding = new ScrollButtonBinding2(null, root);
        assertSame(button, binding.button);
        // The constructor removes the tag it used to find the view.
        assertNull(button.getTag());
        assertSame(binding, DataBindingUtil.getBinding(root));

        boolean[] clicked = new boolean[1];
        // setVariable returns true only when the binding knows the variable id, so true here means
        // the listener was taken.
        assertTrue(binding.setVariable(12, (View.OnClickListener) v -> clicked[0] = true));
        // The listener stays in the pending bindings until the rebind runs on the main looper.
        assertFalse("bound before the rebind ran", button.hasOnClickListeners());

        // Finger.tap idles the main looper before clicking, so the scheduled rebind attaches the
        // listener first.
        Finger.tap(button);
        assertTrue(clicked[0]);
        assertFalse(binding.hasPendingBindings());
    }
}
