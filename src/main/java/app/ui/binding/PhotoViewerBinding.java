/*
 * Abstract binding base for a photo viewer layout. It exposes fifteen non-null public fields,
 * fourteen views and one ToolbarBinding3, and holds a PhotoUploadFragment reference for subclasses
 * to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.view.TouchImageView;
import app.viewmodel.PhotoUploadFragment;

public abstract class PhotoViewerBinding extends ViewDataBinding {

	@NonNull
	public final View background;
	@NonNull
	public final LinearLayout bottomBar;
	@NonNull
	public final TouchImageView photoView;
	@NonNull
	public final View previousButton;
	@NonNull
	public final View nextButton;
	@NonNull
	public final View closeButton;
	@NonNull
	public final ViewFlipper photoFlipper;
	@NonNull
	public final RelativeLayout topBar;
	/**
	 * Typed ToolbarBinding3 rather than View, unlike the other fields.
	 */
	@NonNull
	public final ToolbarBinding3 toolbarBinding;
	@NonNull
	public final View dimmer;
	@NonNull
	public final RelativeLayout infoPanel;
	@NonNull
	public final TouchImageView thumbnailView;
	@NonNull
	public final View divider;
	@NonNull
	public final View shadow;
	@NonNull
	public final View tapTarget;
	protected PhotoUploadFragment viewModel;

	/**
	 * Arguments are stored by position, not by name. radiusLayout becomes topBar and
	 * oBackgroundLayout becomes infoPanel. view, then view2 to view8, fill background, previous,
	 * next and close buttons, dimmer, divider, shadow and tapTarget in that order, so a caller
	 * passing views out of order gets them under the wrong fields.
	 */
	protected PhotoViewerBinding(Object object, View root, int index, View view, LinearLayout linearLayout, TouchImageView imageView, View view2, View view3, View view4, ViewFlipper flipper, RelativeLayout radiusLayout, ToolbarBinding3 toolbarBinding, View view5, RelativeLayout oBackgroundLayout, TouchImageView zoomThumbnailView, View view6, View view7, View view8) {
		super(object, root, index);
		this.background = view;
		this.bottomBar = linearLayout;
		this.photoView = imageView;
		this.previousButton = view2;
		this.nextButton = view3;
		this.closeButton = view4;
		this.photoFlipper = flipper;
		this.topBar = radiusLayout;
		this.toolbarBinding = toolbarBinding;
		this.dimmer = view5;
		this.infoPanel = oBackgroundLayout;
		this.thumbnailView = zoomThumbnailView;
		this.divider = view6;
		this.shadow = view7;
		this.tapTarget = view8;
	}
}
