/*
 * Presents a bottom sheet for choosing a TypeEnum from the reminders layout, with a
 * TypeSelectionHelper bound as the view model. setupDialog inflates and binds the layout, hooks a
 * sheet callback that dismisses when the sheet is swiped hidden, and wires the first label as the
 * confirm action. Confirming reads the helper's selected type and reports it through Callback2,
 * flagging true when none is selected. As the helper's SelectionListener, the sheet clears the
 * check marks on its option rows.
 */
package app.dialog;

import app.viewmodel.TypeSelectionHelper;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.TypeEnum;

import app.callback.Callback2;

import app.ui.binding.RemindersBinding;

public class TypeSelectionSheet extends BottomSheetDialogFragment implements TypeSelectionHelper.SelectionListener {

	private Callback2<TypeEnum> callback;

	private RemindersBinding binding;

	private void onConfirm(View view) {

		TypeEnum currentType = binding.getViewModel().getSelectedType();
		// The second argument is true exactly when no type is selected; the callback must be set
		// before confirming.
		callback.onResult(currentType, currentType == null);
		dismiss();
	}

	public static TypeSelectionSheet newInstance() {
		Bundle arguments = new Bundle();
		TypeSelectionSheet fragment = new TypeSelectionSheet();

		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onSelected() {

		// Only CheckedTextViews that are direct children of a RelativeLayout row are cleared;
		// views nested any other way are left unchanged.
		int count = binding.optionsContainer.getChildCount();

		for (int i = 0; i < count; i++) {

			View v = binding.optionsContainer.getChildAt(i);

			if (v instanceof RelativeLayout) {

				for (int x = 0; x < ((ViewGroup) v).getChildCount(); x++) {

					View innterV = ((ViewGroup) v).getChildAt(x);

					if (innterV instanceof CheckedTextView) {

						((CheckedTextView) innterV).setChecked(false);

					}

				}
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setCancelable(true);
		setRetainInstance(true);
	}

	public void setCallback(Callback2<TypeEnum> callback) {
		this.callback = callback;
	}

	@Override
	public void setupDialog(Dialog dialog, int style) {
		super.setupDialog(dialog, style);

		View contentView = View.inflate(getContext(), R.layout.reminders_layout, null);
		dialog.setContentView(contentView);

		// The content's parent is the bottom sheet container, whose CoordinatorLayout params carry
		// the BottomSheetBehavior.
		CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
		CoordinatorLayout.Behavior behavior = params.getBehavior();
		if (behavior != null && behavior instanceof BottomSheetBehavior) {
			((BottomSheetBehavior) behavior).addBottomSheetCallback(sheetCallback);
		}

		binding = RemindersBinding.bind(contentView);
		binding.setViewModel(new TypeSelectionHelper(this));

		binding.firstLabel.setOnClickListener(this::onConfirm);
	}

	/**
	 * Field initializers run during construction, so this is non-null by the time setupDialog
	 * registers it.
	 */
	private final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
		@Override
		public void onSlide(@NonNull View bottomSheet, float slideOffset) {

		}

		@Override
		public void onStateChanged(@NonNull View bottomSheet, int newState) {

			if (newState == BottomSheetBehavior.STATE_HIDDEN) {

				dismiss();

			}

		}
	};
}
