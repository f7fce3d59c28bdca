/*
 * A ConstraintLayout row that inflates ItemViewBinding into itself and shows a title text with an
 * optional leading icon, set from XML attributes or the public setters. Views are inflated before
 * attributes are read, since every setter writes into the binding's views.
 */
package com.selvevan.grizzly.view;

import app.util.AppUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.ui.binding.ItemViewBinding;
import app.resources.StyleableIds;

public class ImageButton extends ConstraintLayout {

    public ItemViewBinding binding;

    public ImageButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initAttributes(attrs);
    }

    private void initAttributes(@Nullable AttributeSet attrs) {
        // Indices 1, 2 and 0 of StyleableIds.ImageButton give the text, the icon and a color
        // resource; with no color attribute, the fixed default resource id is used.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.ImageButton, 0, 0);
        setText(a.getString(1));
        setStartDrawable(a.getDrawable(2));
        setTextColor(a.getResourceId(0, 2131101241));
        a.recycle();
    }

    private void initViews() {
        binding = ItemViewBinding.inflate(LayoutInflater.from(getContext()), this);
        // Posted to the message queue, so the 56 dp minimum height is applied after the
        // constructor returns, not during it.
        post(() -> applyMinHeight());
    }

    private void applyMinHeight() {
        setMinHeight(AppUtils.dpToPx(56, getContext()));
    }

    public void setStartDrawable(@DrawableRes int startDrawable) {
        binding.iconImage.setVisibility(VISIBLE);
        binding.iconImage.setImageResource(startDrawable);
    }

    public void setText(@StringRes int text) {
        binding.titleText.setText(text);
    }

    /**
     * Takes a color resource id, not a color value; ContextCompat resolves it against the current
     * context.
     */
    public void setTextColor(int color) {
        binding.titleText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setText(String text) {
        binding.titleText.setText(text);
    }

    public void setStartDrawable(Drawable startDrawable) {
        // TypedArray.getDrawable yields null for an absent attribute, so an unset icon is removed
        // from layout with GONE.
        if (startDrawable == null) {
            binding.iconImage.setVisibility(GONE);
        } else {
            binding.iconImage.setImageDrawable(startDrawable);
        }
    }
}
