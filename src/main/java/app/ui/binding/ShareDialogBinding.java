package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.FingerprintFragment;

/**
 * Base binding for a dialog with an icon, a frame, a button and a text line; the model is a
 * fingerprint fragment.
 */
public abstract class ShareDialogBinding extends ViewDataBinding {

	@NonNull
	public final ImageView iconImage;
	@NonNull
	public final FrameLayout frameLayout;
	@NonNull
	public final TextView submitButton;
	@NonNull
	public final TextView subtitleText;
	protected FingerprintFragment viewModel;

	protected ShareDialogBinding(Object bindingComponent, View view, int localFieldCount, ImageView iconImage, FrameLayout frameLayout, TextView submitButton, TextView subtitleText) {
		super(bindingComponent, view, localFieldCount);

		this.iconImage=iconImage;
		this.frameLayout=frameLayout;
		this.submitButton=submitButton;
		this.subtitleText=subtitleText;

	}
}
