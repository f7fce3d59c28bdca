/*
 * Implements both checked-change listener types in one class. Each constructor fills exactly one
 * callback and leaves the other null, so an instance serves either compound buttons or radio
 * groups. The view it is registered on picks the overload.
 */
package callback;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

/**
 * Checked-change listener that a binding creates per switch, check box or radio group: passes the
 * change to the binding with the id of the view it was made for.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    private final CheckedCallback checkedCallback;
    private final CheckedChangeCallback groupCallback;
    /**
     * Shared by both callbacks: the id the binding chose for the view this instance was made for.
     */
    private final int sourceId;

    public CheckedChangeHandler(CheckedCallback callback, int sourceId) {
        this.checkedCallback = callback;
        this.groupCallback = null;
        this.sourceId = sourceId;
    }

    public CheckedChangeHandler(CheckedChangeCallback callback, int sourceId) {
        this.checkedCallback = null;
        this.groupCallback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Requires the CheckedCallback constructor; on an instance built for a radio group this
        // field is null.
        checkedCallback.onCheckedChanged(sourceId, button, checked);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Requires the CheckedChangeCallback constructor; checkedId is the group's checked button
        // id, which RadioGroup reports as -1 when the selection is cleared.
        groupCallback.onCheckedChanged(sourceId, group, checkedId);
    }

    /** For switches and check boxes. */
    public interface CheckedCallback {
        void onCheckedChanged(int sourceId, CompoundButton button, boolean checked);
    }

    /** For radio groups. */
    public interface CheckedChangeCallback {
        void onCheckedChanged(int sourceId, RadioGroup group, int checkedId);
    }
}
