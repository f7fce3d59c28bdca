package app.photo;

import com.selvevan.grizzly.entity.photo.PhotoEntity;

/**
 * One page of a profile's photo pager, with the owner's name as its caption. A tap asks the
 * screen to show all photos.
 */
public class PhotoItem {

    public interface PhotoItemListener {
        void onViewAllPhotos();
    }

    private final PhotoEntity photo;
    private final PhotoItemListener listener;
    private final String caption;

    public PhotoItem(PhotoEntity photo, String caption) {
        this(photo, null, caption);
    }

    public PhotoItem(PhotoEntity photo, PhotoItemListener listener, String caption) {
        this.photo = photo;
        this.listener = listener;
        this.caption = caption;
    }

    public PhotoEntity getPhoto() {
        return photo;
    }

    public String getCaption() {
        return caption;
    }

    public void onPhotoClick() {
        if (listener != null) {
            listener.onViewAllPhotos();
        }
    }
}
