/*
 * Shows one pager page per SnapMessageEntity; when the token is "image", each page is a zoomable
 * image loaded with Glide. In one case a non-premium user gets a locked page instead, with buttons
 * to the premium screen or back. instantiateItem adds the page view to the container and returns
 * it as the page key. So isViewFromObject compares by identity, and destroyItem removes that same
 * view.
 */
package com.selvevan.grizzly.adapter;

import app.util.SessionManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.MediaSliderActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.entity.messaging.message.SnapMessageEntity;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.jsibbold.zoomage.ZoomageView;

import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.DataSource;

public class MediaSliderPagerAdapter extends PagerAdapter {

    /**
     * Entries may be null; a null entry loads no image.
     */
    private final ArrayList<SnapMessageEntity> urlList;
    /**
     * Matched against "image" ignoring case; any other token gives blank pages.
     */
    private final String token;
    private final Context context;

    public MediaSliderPagerAdapter(final Context context, final ArrayList<SnapMessageEntity> urlList, final String token) {
        this.context = context;
        this.urlList = urlList;
        this.token = token;
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view == object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // For tokens other than "image" this stays an empty view and that is added to the container.
        View itemView = new View(context);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (token.equalsIgnoreCase("image")) {
            itemView = inflater.inflate(R.layout.view_image_slider, container, false);

            // The locked page shows only for a non-premium user at position 0 whose entry is null.
            // A premium user, any position above 0, or a non-null entry all get the image page; a
            // free user's first page with a snap, for example, shows the image.
            if (SessionManager.getInstance().getSession().isPremium() || (position != 0) || (urlList.get(position) != null)) {
                itemView.findViewById(R.id.view_image_slider_linear_layout_main).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.view_image_slider_no_premium).setVisibility(View.GONE);

                ZoomageView zoomImageView = itemView.findViewById(R.id.view_image_slider_image_view);
                final View mProgressBar = itemView.findViewById(R.id.view_image_slider_progress_bar);
                // Reached with a null entry when the user is premium or the position is above 0.
                // Then no request is made, and the progress bar keeps the layout's visibility.
                if (urlList.get(position) != null) {
                    // Loaded as a bitmap and fitted to the view, with the placeholder drawable
                    // shown until the image arrives.
                    Glide.with(context).asBitmap()
                            .load(urlList.get(position).getSnapUrl())
                            .apply(new RequestOptions().fitCenter().placeholder(context.getResources().getDrawable(R.drawable.ic_image_place_holder)))
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    mProgressBar.setVisibility(View.GONE);
                                    // Returning false in both callbacks lets Glide still update
                                    // the target; the listener only hides the spinner.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    mProgressBar.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(zoomImageView);
                }
            } else {
                itemView.findViewById(R.id.view_image_slider_linear_layout_main).setVisibility(View.GONE);
                itemView.findViewById(R.id.view_image_slider_no_premium).setVisibility(View.VISIBLE);
            }

            // Wired on every image page, locked or not; it finishes the slider before starting the
            // premium screen with the GRID source.
            itemView.findViewById(R.id.view_image_slider_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (context != null) {
                        ((MediaSliderActivity) context).finish();
                        context.startActivity(PremiumActivity.createIntent(context, PremiumOpenedEnum.GRID));
                    }
                }
            });

            itemView.findViewById(R.id.view_image_slider_back_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Goes back through the slider activity, which the cast takes the context to
                    // be.
                    if (context != null) {
                        ((MediaSliderActivity) context).onBackPressed();
                    }
                }
            });
        }

        // Added in every case, because the page layout is inflated without attaching to the
        // container.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


}
