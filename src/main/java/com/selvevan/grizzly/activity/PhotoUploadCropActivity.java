/*
 * Lets the user frame a photo inside a centred square on a zoomable view, then reports that square
 * in photo pixels. The bitmap reaches the screen through BitmapCache and is read back from the
 * view model. fitSquare lays the square out whenever the view changes size; the view model asks
 * for bounds through PhotoUploadListener, and onBoundsReady is posted back to the view.
 */
package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.PhotoSourceEnum;

import app.cache.BitmapCache;
import app.config.ActivityBindingConfig;
import app.host.BaseActivity;
import app.listener.PhotoUploadListener;
import app.ui.binding.PhotoViewerBinding;
import app.viewmodel.PhotoUploadFragment;

/**
 * Frames a picked photo in a square (pinch and drag) and hands the box to PhotoUploadFragment,
 * which uploads the photo. The photo itself travels through BitmapCache, not the intent.
 */
public class PhotoUploadCropActivity extends BaseActivity<PhotoViewerBinding, PhotoUploadFragment> implements PhotoUploadListener {

    public static Intent createIntent(Context context, Bitmap bitmap, boolean isPrivate, PhotoSourceEnum source) {
        // Stored before the intent is built, so a large bitmap never enters the intent's extras;
        // only the two flags do.
        BitmapCache.getInstance().setPrimaryBitmap(bitmap);
        Intent intent = new Intent(context, PhotoUploadCropActivity.class);
        intent.putExtra("private_photo", isPrivate);
        intent.putExtra("photo_source", source);
        return intent;
    }

    @Override
    public ActivityBindingConfig<PhotoUploadFragment> getLayoutConfig() {
        return new ActivityBindingConfig<>(R.layout.activity_photo_upload_crop, PhotoUploadFragment.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(getBinding().toolbarBinding.toolbar);
        getBinding().photoView.setMaxZoom(4f);
        getBinding().photoView.setImageBitmap(getViewModel().getBitmap());
        getBinding().photoView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            // Only a real size change reframes, for example the first layout from 0x0 to
            // 1080x1920; a pass with the same size leaves the square as it is.
            if (r - l != or - ol || b - t != ob - ot) {
                fitSquare();
            }
        });
        getBinding().bottomBar.setOnClickListener(v -> getViewModel().prepare());
        getBinding().closeButton.setOnClickListener(v -> finish());
    }

    /** The square is the view's width, centred on its height. */
    private void fitSquare() {
        // The smaller side, centred on both axes: a 1080x1920 view gives a size of 1080 and
        // offsets (0, 420), and a 1920x1080 view gives offsets (420, 0).
        int size = Math.min(getBinding().photoView.getWidth(), getBinding().photoView.getHeight());
        getBinding().photoView.setOffsets((getBinding().photoView.getWidth() - size) / 2,
                (getBinding().photoView.getHeight() - size) / 2);
        getBinding().photoView.setDisplaySize(size, size);
    }

    @Override
    public int[] getFaceBounds() {
        Bitmap bitmap = getViewModel().getBitmap();
        // The whole photo as {x, y, width, height}: a 3000x4000 photo gives {0, 0, 3000, 4000}.
        return new int[]{0, 0, bitmap.getWidth(), bitmap.getHeight()};
    }

    /**
     * The on-screen square mapped back through the view's image matrix into photo pixels.
     */
    @Override
    public int[] getCropBounds() {
        Bitmap bitmap = getViewModel().getBitmap();
        int viewSize = Math.min(getBinding().photoView.getWidth(), getBinding().photoView.getHeight());
        // Before layout the view measures 0, so the method falls back to the largest centred
        // square of the photo: 3000x4000 gives {0, 500, 3000, 3000}.
        if (viewSize == 0) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            return new int[]{(bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side};
        }
        float left = (getBinding().photoView.getWidth() - viewSize) / 2f;
        float top = (getBinding().photoView.getHeight() - viewSize) / 2f;
        RectF square = new RectF(left, top, left + viewSize, top + viewSize);
        Matrix inverse = new Matrix();
        getBinding().photoView.getImageMatrix().invert(inverse);
        // The inverted image matrix maps view pixels to photo pixels: if the photo is drawn at
        // scale 0.36 with no translation, the view square 0..1080 maps to 0..3000.
        inverse.mapRect(square);
        // The shorter mapped edge, capped at the photo's shorter side, so the square always fits
        // the photo.
        int side = Math.round(Math.min(Math.min(square.width(), square.height()),
                Math.min(bitmap.getWidth(), bitmap.getHeight())));
        // Clamped into [0, width - side]: with a 3000-wide photo, a side of 2000 and a mapped left
        // edge of 1500, x becomes 1000.
        int x = Math.max(0, Math.min(Math.round(square.left), bitmap.getWidth() - side));
        int y = Math.max(0, Math.min(Math.round(square.top), bitmap.getHeight() - side));
        return new int[]{x, y, side, side};
    }

    @Override
    public void startProcessing() {
        // onBoundsReady runs on a later turn of the main thread's queue rather than inside this
        // call.
        getBinding().photoView.post(() -> getViewModel().onBoundsReady());
    }

    /** Another option frames the photo anew. */
    @Override
    public void onOptionChanged() {
        fitSquare();
    }
}
