/*
 * Grid cell for one Facebook album photo; a tap hands the photo entity itself, not this item, to
 * the listener.
 */
package app.item;

import com.selvevan.grizzly.entity.photo.FacebookPhotoEntity;

/** One photo of a Facebook album in the picker grid; a tap picks it. */
public class FacebookPhotoItem implements GridItem {

    public interface OnPhotoSelectedListener {
        void onPhotoSelected(FacebookPhotoEntity photo);
    }

    private final FacebookPhotoEntity photo;
    private final OnPhotoSelectedListener listener;

    public FacebookPhotoItem(FacebookPhotoEntity photo, OnPhotoSelectedListener listener) {
        this.photo = photo;
        this.listener = listener;
    }

    public FacebookPhotoEntity getPhoto() {
        return photo;
    }

    public void onPhotoClick() {
        // The listener is called without a null check, so it must be set for taps to work.
        listener.onPhotoSelected(photo);
    }
}
