/*
 * Holds what the multi-select bottom sheets share: the selection listener, the starting list read
 * from the arguments, a sheet callback that dismisses on hide, and a dismiss hook. Every dismissal
 * runs the subclass's submitSelection first, so closing the sheet in any way reports the selection
 * through the listener.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet to pick several values. It starts from the values passed under
 * SelectionArgumentKeys.keySelectedItems and reports the selection when it closes.
 */
public abstract class BaseSelectionSheet<T> extends BottomSheetDialogFragment {

    public interface SelectionListener<T> {
        /**
         * unchanged is true when the user left the selection as it was.
         */
        void onSelected(List<T> values, boolean unchanged);
    }

    private SelectionListener<T> listener;

    public void setCallback(SelectionListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Returns null when setCallback was never called, so subclasses must use a null-safe call.
     */
    protected SelectionListener<T> selectionListener() {
        return listener;
    }

    @SuppressWarnings("unchecked")
    protected ArrayList<T> initialSelection() {
        Bundle args = getArguments();
        ArrayList<T> selected = args == null ? null : (ArrayList<T>) args.getSerializable(SelectionArgumentKeys.keySelectedItems);
        // A missing bundle or key gives a new empty list, so subclasses never receive null; the
        // stored value is cast unchecked to ArrayList.
        return selected != null ? selected : new ArrayList<>();
    }

    /**
     * Dragging the sheet fully down closes it.
     */
    protected BottomSheetBehavior.BottomSheetCallback bottomSheetCallback() {
        return new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        };
    }

    /**
     * Called from onDismiss on each close; implementations read their current state and pass it to
     * the listener.
     */
    protected abstract void submitSelection();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so the listener, which is not in the arguments, survives a configuration change.
        setRetainInstance(true);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        submitSelection();
        super.onDismiss(dialog);
    }
}
