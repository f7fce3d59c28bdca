/*
 * Pairs one photo entity with the strip's listener: the entity is exposed for binding, and a tap
 * passes that same entity to onPhotoSelected.
 */
package instagram;

import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity;

/** One Instagram photo of a strip or grid; a tap hands the photo to the listener. */
public class InstagramPhotoItem implements InstagramPhotoPicker {

    private final InstagramPhotoEntity photo;
    private final PhotoSelectListener listener;

    public InstagramPhotoItem(InstagramPhotoEntity photo, PhotoSelectListener listener) {
        this.photo = photo;
        this.listener = listener;
    }

    public InstagramPhotoEntity getPhoto() {
        return photo;
    }

    public void onItemClick() {
        listener.onPhotoSelected(photo);
    }
}
