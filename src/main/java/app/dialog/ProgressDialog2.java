/*
 * Shows a full-width, transparent-backed dialog with two texts picked by an integer type code
 * passed through newInstance. onCreate reads the code from the arguments, and onCreateDialog
 * inflates a three-text binding, fills two of its views and makes the third dismiss the dialog
 * when tapped. The second text is parsed as HTML. onStart resizes the window after the base class
 * has shown it.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.ui.binding.ThreeTextBinding;

public class ProgressDialog2 extends BaseDialog {

    /**
     * Stays -1 when there are no arguments, and then no case in onCreateDialog matches.
     */
    private int socialType = -1;

    private void onCloseClicked(View view) {
        dismiss();
    }

    public static ProgressDialog2 newInstance(int type) {
        ProgressDialog2 dialog = new ProgressDialog2();
        Bundle args = new Bundle();
        args.putInt("social_type", type);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(true);
        setRetainInstance(true);

        Bundle args = getArguments();
        if (args != null) {
            socialType = args.getInt("social_type");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        FragmentActivity activity = getActivity();

        // Without an activity there is no inflater for the layout, so no dialog is built.
        if (activity == null) { return null; }

        ThreeTextBinding dialogBinding = (ThreeTextBinding) DataBindingUtil.inflate(getActivity().getLayoutInflater(), 2131624106, null, false);

        String firstMessage = null;
        String secondMessage = null;

        // the social type selects the pair of texts to show
        switch(socialType) {
            case 121:
                firstMessage = getString(2132017628);
                secondMessage = getString(2132017629);
                break;
            case 122:
                firstMessage = getString(2132017876);
                secondMessage = getString(2132017877);
                break;
            case 124:
                firstMessage = getString(2132018450);
                secondMessage = getString(2132018644);
                break;
            case 125:
                firstMessage = getString(2132018398);
                secondMessage = getString(2132018397);
                break;
            case 126:
                firstMessage = getString(2132017185);
                secondMessage = getString(2132017184);
                break;
            case 127:
                firstMessage = getString(2132017566);
                secondMessage = getString(2132017419);
                break;
        }

        dialogBinding.subtitleText.setText(firstMessage);
        // The second message is HTML and goes into the title view, while the first goes into the
        // subtitle.
        dialogBinding.titleText.setText(Html.fromHtml(secondMessage, Html.FROM_HTML_MODE_COMPACT));
        // The caption view is the close control, and tapping it dismisses the dialog.
        dialogBinding.captionText.setOnClickListener(view -> ProgressDialog2.this.onCloseClicked(view));

        Dialog dialog = new Dialog(getContext(), 2132083010);
        // The transparent window background lets the inflated layout's own background be the only
        // one drawn.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(dialogBinding.getRoot());

        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Clearing the dismiss message keeps a retained dialog from being dismissed when its view
        // is torn down during a configuration change.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // DialogFragment shows the dialog in super.onStart, so the window exists here and this
        // full width overrides the theme's default size.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
