/*
 * The upload fragment reads both boxes from this host and calls startProcessing once the user
 * confirms; both arrays share the same four-entry layout.
 */
package app.listener;

/**
 * The screen that crops a photo before PhotoUploadFragment uploads it. Bounds are
 * [topLeftX, topLeftY, width, height] in the photo's pixels.
 */
public interface PhotoUploadListener {

    /** The whole-photo (hd) box. */
    int[] getFaceBounds();

    /** The square box the user framed. */
    int[] getCropBounds();

    /** The upload was confirmed: read the crop, then hand it back through onBoundsReady. */
    void startProcessing();

    void onOptionChanged();
}
