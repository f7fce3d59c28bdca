/*
 * The upload flags are observable for binding, while selected is a plain field that notifies
 * nobody, so bound views see its change only when rebound.
 */
package photo;

import androidx.databinding.ObservableBoolean;

/**
 * A picked image in the chat's photo tray: selectable, and showing whether its upload is running
 * or has failed. A tap goes to the listener.
 */
public class ImageMessageViewModel {

    public interface Listener {
        void onImageClick(ImageMessageViewModel image);
    }

    private final String imageUrl;
    private final Listener listener;
    /**
     * Both flags start false and only change through the returned observables.
     */
    private final ObservableBoolean uploadingState = new ObservableBoolean(false);
    private final ObservableBoolean failedState = new ObservableBoolean(false);
    private boolean selected;

    public ImageMessageViewModel(String imageUrl, Listener listener) {
        this.imageUrl = imageUrl;
        this.listener = listener;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ObservableBoolean getUploadingState() {
        return uploadingState;
    }

    public ObservableBoolean getFailedState() {
        return failedState;
    }

    /**
     * The item passes itself, so one listener can tell which tray image was tapped and read its
     * flags.
     */
    public void onImageClick() {
        listener.onImageClick(this);
    }
}
