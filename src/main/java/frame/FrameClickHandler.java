/*
 * A strip entry carrying no photo: onClick only forwards to the listener's openSocialInstagram,
 * the same listener interface the photo entries use.
 */
package frame;

import instagram.InstagramPhotoPicker;

/** The last tile of a profile's Instagram strip, which opens the member's Instagram profile. */
public class FrameClickHandler implements InstagramPhotoPicker {

    private final PhotoSelectListener listener;

    public FrameClickHandler(PhotoSelectListener listener) {
        this.listener = listener;
    }

    public void onClick() {
        listener.openSocialInstagram();
    }
}
