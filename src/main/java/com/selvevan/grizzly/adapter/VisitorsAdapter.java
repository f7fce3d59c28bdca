/*
 * Extends the data-binding list adapter so that visitor tiles can show a preview popup. After the
 * default binding, each bound item is checked against two layout binding types. When the item has
 * a profile state, a popup is attached to its frame, and its content is built by a listener
 * showing the visitor's photo and title. Binding creation and binding are both logged, with the
 * binding and its position.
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

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;

import app.ui.binding.SquareFrameBinding3;
import app.ui.binding.SquareFrameBinding4;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import ui.chip.ProfileState;

public class VisitorsAdapter<T> extends BindingRecyclerViewAdapter<T> {

    public VisitorsAdapter(@NonNull ItemViewArg<T> itemBinding) {
        super(itemBinding);
    }

    @Override
    public void onBindBinding(ViewDataBinding b, int bindingVariable, int layoutId, int position, T item) {
        // The default binding runs first, so the item and model read below are already set on the
        // binding.
        super.onBindBinding(b, bindingVariable, layoutId, position, item);

        Logger.log("bound binding: " + b + " at position: " + position);

        if (b instanceof SquareFrameBinding3) {
            SquareFrameBinding3 binding = (SquareFrameBinding3) b;
            // The popup is attached only when the item has a profile state, since that state owns
            // the popup.
            if (binding.getItem().getProfileState() != null) {
                // The first binding type also needs the item to allow popups; items with a profile
                // state but popups turned off get none.
                if (binding.getItem().isPopupEnabled()) {
                    // The content view is built inside the listener, so each call to
                    // getPopupContentView records an analytics event, inflates a new layout and
                    // starts a new image load.
                    binding.getItem().getProfileState().showPopup(binding.frame, new ProfileState.PopupContentListener() {
                        @Override
                        public View getPopupContentView() {
                            AnalyticsTracker.trackVisitorsProfileOpened(true);
                            // Inflated with the application context and no parent view, so the
                            // root's layout parameters from the XML are not applied.
                            View contentView = LayoutInflater.from(GrizzlyApplication.getAppContext()).inflate(R.layout.popup_visitors, null);
                            ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_preview);
                            // The photo fades in over 500 milliseconds.
                            Glide.with(imageView.getContext()).load(binding.getItem().getPhotoUrl()).transition(new DrawableTransitionOptions().crossFade(500)).apply(new RequestOptions().placeholder(0).error(0)).into(imageView);
                            TextView textView = (TextView) contentView.findViewById(R.id.tv_visited);
                            // The caption is the visiting user's title.
                            textView.setText(binding.getItem().getUser().getTitle());
                            return contentView;
                        }

                        @Override
                        public void onPopupContentTouch(MotionEvent event) {
                            // Do nothing
                        }
                    });
                }
            }
        }

        if (b instanceof SquareFrameBinding4) {
            SquareFrameBinding4 binding = (SquareFrameBinding4) b;
            // Unlike the other binding, this one has no popup-enabled check: any model with a
            // profile state gets the popup.
            if (binding.getModel().getProfileState() != null) {
                // Builds the same popup content as the first binding type, but anchors it on
                // frameLayout and reads from the model instead of the item.
                binding.getModel().getProfileState().showPopup(binding.frameLayout, new ProfileState.PopupContentListener() {
                    @Override
                    public View getPopupContentView() {
                        AnalyticsTracker.trackVisitorsProfileOpened(true);
                        View contentView = LayoutInflater.from(GrizzlyApplication.getAppContext()).inflate(R.layout.popup_visitors, null);
                        ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_preview);
                        Glide.with(imageView.getContext()).load(binding.getModel().getPhotoUrl()).transition(new DrawableTransitionOptions().crossFade(500)).apply(new RequestOptions().placeholder(0).error(0)).into(imageView);
                        TextView textView = (TextView) contentView.findViewById(R.id.tv_visited);
                        textView.setText(binding.getModel().getUser().getTitle());
                        return contentView;
                    }

                    @Override
                    public void onPopupContentTouch(MotionEvent event) {
                        // Do nothing
                    }
                });
            }
        }
    }

    @Override
    public ViewDataBinding onCreateBinding(LayoutInflater inflater, int layoutId, ViewGroup viewGroup) {
        // Only adds a log line around the default binding creation.
        ViewDataBinding b = super.onCreateBinding(inflater, layoutId, viewGroup);
        Logger.log("created binding: " + b);
        return b;
    }
}
