package app.ui.binding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The binding runtime through one of the app's generated bindings, on a view tree built here. */
@RunWith(RobolectricTestRunner.class)
public class ScrollButtonBinding2Test {

    @Test
    public void findsTaggedViewsAndBindsTheClickListenerOnTheNextFrame() {
        Context context = RuntimeEnvironment.getApplication();
        ScrollView root = new ScrollView(context);
        root.setTag("layout/placeholder_error_0");
        LinearLayout wrapper = new LinearLayout(context);
        AppCompatButton button = new AppCompatButton(context);
        button.setTag("binding_1");
        wrapper.addView(button);
        root.addView(wrapper);

        ScrollButtonBinding2 binding = new ScrollButtonBinding2(null, root);
        assertSame(button, binding.button);
        assertNull(button.getTag());
        assertSame(binding, DataBindingUtil.getBinding(root));

        boolean[] clicked = new boolean[1];
        assertTrue(binding.setVariable(12, (View.OnClickListener) v -> clicked[0] = true));
        button.performClick();
        assertFalse("bound before the rebind ran", clicked[0]);

        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        assertTrue(clicked[0]);
        assertFalse(binding.hasPendingBindings());
    }
}
