/*
 * Wraps one Facebook album for a bound list row and sends that row's click to the selection
 * listener.
 */
package app.album;

import app.item.GridItem;

import com.selvevan.grizzly.entity.photo.FacebookAlbumEntity;

/** One row of the Facebook album list; a click hands its album to the listener. */
public class ViewModel implements GridItem {

    public interface AlbumSelectListener {
        void onAlbumSelected(FacebookAlbumEntity album);
    }

    private final FacebookAlbumEntity album;
    private final AlbumSelectListener listener;

    public ViewModel(FacebookAlbumEntity album, AlbumSelectListener listener) {
        this.album = album;
        this.listener = listener;
    }

    public FacebookAlbumEntity getAlbum() {
        return album;
    }

    public void onClick() {
        // The listener receives the same album instance the row was built with.
        listener.onAlbumSelected(album);
    }
}
