/*
 * Binds grid cells through the binding-collection library. Square cells whose avatar has a profile
 * state also get a popup preview. After the base bind and a log line, ProfileState.showPopup is
 * given the cell's root and a listener that builds the popup content on request: the avatar's
 * photo and its user's title.
 */
package com.selvevan.grizzly.adapter;

import app.util.Logger;
import app.util.AnalyticsTracker;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;

import app.ui.binding.SquareFrameBinding;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

import com.bumptech.glide.request.RequestOptions;

import ui.chip.ProfileState;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class GridAdapter<T> extends BindingRecyclerViewAdapter<T> {

    public GridAdapter(@NonNull ItemViewArg<T> itemBinding) {
        super(itemBinding);
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, @LayoutRes int layoutRes, int position, T item) {
        super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
        Logger.log("bound binding: " + binding + " at position: " + position);

        // Other binding types end after the plain bind.
        if (binding instanceof SquareFrameBinding) {
            SquareFrameBinding squareBinding = (SquareFrameBinding) binding;

            // Cells without a profile state skip the popup.
            if (squareBinding.getAvatar().getProfileState() == null) {
                return;
            }

            final ProfileState profileState = squareBinding.getAvatar().getProfileState();
            // The popup hangs off the cell's root view, and touches on its content are ignored.
            profileState.showPopup(squareBinding.getRoot(), new ProfileState.PopupContentListener() {

                @Override
                public void onPopupContentTouch(MotionEvent event) {

                }

                @Override
                public View getPopupContentView() {
                    // Recorded as a profile detail open every time the content view is built.
                    AnalyticsTracker.trackProfileDetailOpened(true);
                    // A null root means no parent layout params, and the application context is
                    // used instead of the cell's.
                    final View view = LayoutInflater.from(GrizzlyApplication.getAppContext()).inflate(R.layout.profile_hint_dialog, null);

                    ImageView mImageView = view.findViewById(R.id.fragment_hint_dialog_profile_image);

                    // The photo is loaded into the popup image with a 500 ms cross-fade.
                    Glide.with(mImageView.getContext())
                            .load(((SquareFrameBinding) binding).getAvatar().getPhotoUrl())
                            .transition(new DrawableTransitionOptions().crossFade(500))
                            .apply(new RequestOptions().placeholder(0).error(0))
                            .into(mImageView);

                    final TextView description = view.findViewById(R.id.fragment_hint_dialog_description);
                    // Shows the title of the user behind the avatar.
                    description.setText(((SquareFrameBinding) binding).getAvatar().getUser().getTitle());

                    return view;
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewDataBinding onCreateBinding(@NonNull LayoutInflater inflater, @LayoutRes int layoutId, @NonNull ViewGroup viewGroup) {
        // Creation is left to the base class; the new binding is only logged.
        final ViewDataBinding binding = super.onCreateBinding(inflater, layoutId, viewGroup);
        Logger.log("created binding: " + binding);
        return binding;
    }

}
