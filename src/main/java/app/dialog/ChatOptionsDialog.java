/*
 * Builds an AlertDialog whose content is a vertical LinearLayout with one row per parcelable item
 * in the arguments. Each row goes to the bind listener to be filled, then gets a click handler
 * that reports the fragment tag, the whole argument bundle and the item before dismissing. The
 * bind listener is read while rows are built, so it must be set before the dialog is created; the
 * click listener is read at tap time.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/**
 * A titled list of options, each row inflated from the given layout and filled by the caller's
 * binder; a tap on a row hands its item back and closes the dialog.
 */
public class ChatOptionsDialog extends DialogFragment {

    public interface OptionClickListener {
        void onOptionClick(String tag, Bundle bundle, Parcelable item);
    }

    // Binds one row's view to its item.
    public interface CancelListener {
        void onBindView(String tag, View view, Parcelable item);
    }

    private OptionClickListener optionClickListener;
    private CancelListener bindListener;

    public static ChatOptionsDialog newInstance(boolean cancelable, String title, ArrayList<? extends Parcelable> items, int itemLayout) {
        ChatOptionsDialog dialog = new ChatOptionsDialog();
        Bundle args = new Bundle();
        // These literal keys are read back in onCreateDialog and must match there.
        args.putBoolean("cancelable", cancelable);
        args.putString("title", title);
        args.putParcelableArrayList("items", items);
        args.putInt("item_layout", itemLayout);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListeners(OptionClickListener optionClickListener, CancelListener bindListener) {
        this.optionClickListener = optionClickListener;
        this.bindListener = bindListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        setCancelable(args.getBoolean("cancelable"));
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        ArrayList<Parcelable> items = args.getParcelableArrayList("items");
        // A missing list leaves only the title.
        if (items != null) {
            for (Parcelable item : items) {
                // Inflated against the list without attaching, so the row's layout params fit a
                // LinearLayout; addView attaches it after binding.
                View row = LayoutInflater.from(requireContext()).inflate(args.getInt("item_layout"), list, false);
                if (bindListener != null) {
                    bindListener.onBindView(getTag(), row, item);
                }
                row.setOnClickListener(v -> {
                    if (optionClickListener != null) {
                        optionClickListener.onOptionClick(getTag(), args, item);
                    }
                    // Closes even when the host's state has already been saved, at the cost of
                    // that state missing the close.
                    dismissAllowingStateLoss();
                });
                list.addView(row);
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setView(list)
                .create();
    }
}
