/*
 * A marker type; the nested listener takes both strip actions, so one screen handles photo taps
 * and the profile tile.
 */
package instagram;

import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity;

/**
 * An entry of an Instagram photo strip: a photo, or the tile that opens the member's Instagram
 * profile.
 */
public interface InstagramPhotoPicker {

    interface PhotoSelectListener {
        void onPhotoSelected(InstagramPhotoEntity photo);

        void openSocialInstagram();
    }
}
