/*
 * Chooses which result keys ChatGalleryDialog posts: PRIVATE gives the PRIVATE_ keys, RECENT the
 * RECENT_ ones.
 */
package app.support;

/**
 * Which tab of the chat photo gallery a page reports its selection for: recent photos or private
 * photos.
 */
public enum GalleryType {
    RECENT,
    PRIVATE
}
