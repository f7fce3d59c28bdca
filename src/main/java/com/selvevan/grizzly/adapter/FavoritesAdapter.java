/*
 * Binds favorites cells through the binding-collection library. For square cells whose avatar
 * carries a profile state, it registers a popup preview of that profile. The base class inflates
 * and binds each item. onBindBinding then hands the cell's root view to ProfileState.showPopup,
 * with a listener that builds the popup view when asked for it. Both binding hooks also write to
 * the log.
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

public class FavoritesAdapter<T> extends BindingRecyclerViewAdapter<T> {

    public FavoritesAdapter(@NonNull ItemViewArg<T> itemBinding) {
        super(itemBinding);
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, @LayoutRes int layoutRes, int position, T item) {
        super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
        Logger.log("bound binding: " + binding + " at position: " + position);

        // Only SquareFrameBinding cells get a popup; other layouts stop after the plain bind.
        if (binding instanceof SquareFrameBinding) {
            SquareFrameBinding squareBinding = (SquareFrameBinding) binding;

            // Cells whose avatar has no profile state get no popup and are
            // left as bound.
            if (squareBinding.getAvatar().getProfileState() == null) {
                return;
            }

            final ProfileState profileState = squareBinding.getAvatar().getProfileState();
            // The popup is attached to the cell's root view, and the empty handler ignores touches
            // on its content.
            profileState.showPopup(squareBinding.getRoot(), new ProfileState.PopupContentListener() {
                @Override
                public void onPopupContentTouch(MotionEvent event) {
                }

                @Override
                public View getPopupContentView() {
                    // Counts as opening a favorite profile each time the popup content is built.
                    AnalyticsTracker.trackFavoriteProfileOpened(true);
                    // Inflated from the application context with a null root, so no parent layout
                    // params are applied.
                    final View view = LayoutInflater.from(GrizzlyApplication.getAppContext()).inflate(R.layout.profile_hint_dialog, null);
                    ImageView mImageView = view.findViewById(R.id.fragment_hint_dialog_profile_image);
                    // The avatar's photo fades in over 500 ms.
                    Glide.with(mImageView.getContext())
                            .load(((SquareFrameBinding) binding).getAvatar().getPhotoUrl())
                            .transition(new DrawableTransitionOptions().crossFade(500))
                            .apply(new RequestOptions().placeholder(0).error(0))
                            .into(mImageView);
                    final TextView description = view.findViewById(R.id.fragment_hint_dialog_description);
                    // The caption is the title of the avatar's user.
                    description.setText(((SquareFrameBinding) binding).getAvatar().getUser().getTitle());
                    return view;
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewDataBinding onCreateBinding(@NonNull LayoutInflater inflater, @LayoutRes int layoutId, @NonNull ViewGroup viewGroup) {
        // The base class creates the binding, and only the result is logged.
        final ViewDataBinding binding = super.onCreateBinding(inflater, layoutId, viewGroup);
        Logger.log("created binding: " + binding);
        return binding;
    }

}
