/*
 * Every getter goes through image(), which is null when the GIF has no image set or no fixed-width
 * rendition; the URL then reads null and both sizes 0 instead of throwing.
 */
package item;

import app.item.GridItem;

import com.selvevan.grizzly.entity.giphy.GiphyDetailEntity;
import com.selvevan.grizzly.entity.giphy.GiphyImageEntity;

/** One GIF of the chat's GIF search, sized from its fixed-width rendition; a tap sends it. */
public class CardData implements GridItem {

    public interface GiphyItemListener {
        void onGiphySelected(GiphyDetailEntity giphy);
    }

    private final GiphyDetailEntity giphy;
    private final GiphyItemListener listener;

    public CardData(GiphyDetailEntity giphy, GiphyItemListener listener) {
        this.giphy = giphy;
        this.listener = listener;
    }

    private GiphyImageEntity.GiphyFixedWidthImage image() {
        return giphy.getImage() == null ? null : giphy.getImage().getFixedWidthImage();
    }

    public String getImageUrl() {
        return image() == null ? null : image().getUrl();
    }

    public long getImageHeight() {
        return image() == null ? 0L : parse(image().getHeight());
    }

    public long getImageWidth() {
        return image() == null ? 0L : parse(image().getWidth());
    }

    /**
     * Sizes arrive as strings: "200" gives 200, while null or non-numeric text such as "auto"
     * gives 0, the same as a missing rendition.
     */
    private static long parse(String value) {
        try {
            return value == null ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * The whole GIF entity, not just the rendition, goes to the listener.
     */
    public void onClicked() {
        listener.onGiphySelected(giphy);
    }
}
