/*
 * Binds a SelectionState to the positions list layout and checks both directions. The checked
 * state of each row follows the positions held in the state once the rebind runs. A tap on a row
 * adds its position to the state and marks it changed, and the row shows the new selection.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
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
import com.selvevan.grizzly.enums.SexualPositionEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import app.util.Finger;
import app.viewmodel.SelectionState;

/** The positions sheet: its rows show the selection state and a tap toggles the position. */
@RunWith(RobolectricTestRunner.class)
public class SexualPositionBinding2Test {

    @Test
    public void rowsShowTheSelectionAndATapTogglesIt() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup root = (ViewGroup) LayoutInflater.from(screen).inflate(R.layout.selection_list, null);
        screen.setContentView(root);
        // A null component and the inflated root, which is already the content of a live activity,
        // so its rows can be laid out and tapped.
        SexualPositionBinding2 binding = new SexualPositionBinding2(null, root);
        SelectionState state = new SelectionState();
        // BOTTOM is selected before binding, so the first rebind must show it checked.
        state.addPositions(Collections.singletonList(SexualPositionEnum.BOTTOM));

        assertTrue(binding.setVariable(BR.viewModel, state));
        // Runs the rebind that setVariable scheduled, so the rows hold the state's values before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        CheckedTextView top = (CheckedTextView) root.getChildAt(0);
        // The rows sit at children 0 and 2; the child between them is not read here.
        CheckedTextView bottom = (CheckedTextView) root.getChildAt(2);
        assertFalse(top.isChecked());
        assertTrue(bottom.isChecked());

        Finger.tap(top);

        // The tapped position is appended after the one already selected, so the list keeps
        // selection order: BOTTOM first, then TOP.
        assertEquals(Arrays.asList(SexualPositionEnum.BOTTOM, SexualPositionEnum.TOP), state.getPositions());
        assertTrue(state.isChanged());
        // The row shows the change only after the rebind that Finger.tap lets run by idling the
        // looper.
        assertTrue(top.isChecked());
    }
}
