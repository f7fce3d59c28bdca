package app.ui.binding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.HIVStatusEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.HivStatusSelector;
import app.util.Finger;

/** The HIV-status filter sheet: a tap toggles the status, and the observed selection checks the row. */
@RunWith(RobolectricTestRunner.class)
public class HivStatusBinding2Test {

    @Test
    public void tapTogglesTheStatusAndTheRowFollowsTheSelection() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup root = (ViewGroup) LayoutInflater.from(screen)
                .inflate(R.layout.dialog_hiv_status_multiple_bottom_sheet, null);
        screen.setContentView(root);
        HivStatusBinding2 binding = new HivStatusBinding2(null, root);
        HivStatusSelector selector = new HivStatusSelector();
        assertTrue(binding.setVariable(BR.viewModel, selector));
        binding.executePendingBindings();
        CheckedTextView negative = (CheckedTextView) root.getChildAt(1);
        assertFalse(negative.isChecked());

        Finger.tap(negative);

        assertTrue(selector.getSelected().contains(HIVStatusEnum.HIV_NEGATIVE));
        assertTrue(negative.isChecked());

        // a change made elsewhere reaches the row through the observed list
        selector.toggleStatus(HIVStatusEnum.HIV_NEGATIVE);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(negative.isChecked());
    }
}
