/*
 * Shows one image per page in an inflated container, with a distinct image for the selected index.
 * Items whose photo is private get their own vector images, which differ by whether the photo is
 * accessible. itemCount sets how many images are drawn, and the items list only chooses which
 * image each one shows. Any change to the count, the items or the selection clears the container
 * and rebuilds every image view.
 */
package com.selvevan.grizzly.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.util.AppUtils;

import java.util.List;

import app.photo.PhotoItem;

public class ViewPagerIndicator extends LinearLayout {
    private List<PhotoItem> items;

    private int itemCount;
    private int selectedItem = 0;
    private LinearLayout container;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // itemCount is still 0 here, so no images appear until setItemCount is called.
        initLayout();
    }

    private void initLayout() {
        container = (LinearLayout) View.inflate(getContext(), 2131624411, null);
        addView(container);
        addItemViews();
    }

    private void addItemViews() {
        for (int i = 0; i < itemCount; i++) {
            ImageView imageView = createItemView(i);
            container.addView(imageView);
        }
    }

    private ImageView createItemView(int position) {
        ImageView imageView = new ImageView(getContext());
        // A null list, or a position past its end, falls back to the plain pair of images.
        if (items != null && items.size() > position && items.get(position).getPhoto().isPrivate()) {
            if (items.get(position).getPhoto().isAccessible()) {
                imageView.setImageDrawable(
                        position == selectedItem ?
                                VectorDrawableCompat.create(getResources(), 2131231182, null) :
                                VectorDrawableCompat.create(getResources(), 2131231183, null));
            } else {
                imageView.setImageDrawable(
                        position == selectedItem ?
                                VectorDrawableCompat.create(getResources(), 2131231180, null) :
                                VectorDrawableCompat.create(getResources(), 2131231181, null));
            }
        } else {
            imageView.setImageResource(position == selectedItem ? 2131230922 : 2131230923);
        }
        // Margins are 4dp above and below and 2dp at each side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = AppUtils.dpToPx(4, getContext());
        params.leftMargin = AppUtils.dpToPx(2, getContext());
        params.rightMargin = AppUtils.dpToPx(2, getContext());
        params.bottomMargin = AppUtils.dpToPx(4, getContext());
        imageView.setLayoutParams(params);
        return imageView;
    }

    private void refreshItems() {
        // Clearing first keeps the rebuild from appending duplicates.
        container.removeAllViews();

        addItemViews();
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setItemCount(int count) {
        itemCount = count;
        refreshItems();
    }

    public void setItems(List<PhotoItem> items) {
        this.items = items;
        refreshItems();
    }

    public void setSelectedItem(int index) {
        // Selecting the current index returns early and skips the rebuild.
        if (selectedItem == index) return;

        selectedItem = index;
        refreshItems();
    }
}
