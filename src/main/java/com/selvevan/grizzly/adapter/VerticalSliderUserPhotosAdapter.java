/*
 * Shows a scrolling list of photos, one per URL in links, each loaded with Glide into a zoomable
 * PhotoView. When a load fails the photo is hidden and an error layout with a refresh button is
 * shown, and the button runs the same load again for that position. A tap on any photo calls the
 * single OnClickUserPhotos callback given to the constructor.
 */
package com.selvevan.grizzly.adapter;

import app.util.InsetsPaddingKtKt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.selvevan.grizzly.R;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestListener;

public class VerticalSliderUserPhotosAdapter extends RecyclerView.Adapter<VerticalSliderUserPhotosAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<String> links;
    /**
     * Called on every photo tap, whatever the position; it is not checked for null here.
     */
    private OnClickUserPhotos onClick;

    public VerticalSliderUserPhotosAdapter(Context context, VerticalSliderUserPhotosAdapter.OnClickUserPhotos onClick, ArrayList<String> links) {
        this.context = context;
        this.links = links;
        this.onClick = onClick;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final PhotoView imageView;
        public final LinearLayout errorLayout;
        public final Button refreshButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView =  itemView.findViewById(R.id.img_app_slider_item_image);
            errorLayout = itemView.findViewById(R.id.ll_refreshable_image_error);
            refreshButton = itemView.findViewById(R.id.b_refreshable_image_refresh);
            InsetsPaddingKtKt.applyInsetsPadding(imageView, true, false, false, false, false, false);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_vertical_slider_user_photos, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The retry handler is set again on each bind, so a recycled holder retries the position
        // it now shows and not an earlier one.
        holder.refreshButton.setOnClickListener(view -> loadImage(holder, position));
        holder.imageView.setOnViewTapListener((view, x, y) -> onClick.action());
        loadImage(holder, position);
    }

    private void loadImage(@NonNull ViewHolder holder, int position) {
        // Made visible before the request so that a retry after a failure has a visible target;
        // the error layout stays until one of the listener methods runs.
        holder.imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(links.get(position)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.imageView.setVisibility(View.GONE);
                holder.errorLayout.setVisibility(View.VISIBLE);
                // Returning false leaves Glide to carry on with its normal failure handling for
                // the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Also undoes an earlier failure state on this holder, either from a retry or from
                // a recycled holder.
                holder.imageView.setVisibility(View.VISIBLE);
                holder.errorLayout.setVisibility(View.GONE);
                return false;
            }
        }).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // One item per URL.
        return links.size();
    }

    public interface OnClickUserPhotos {
        void action();
    }
}
