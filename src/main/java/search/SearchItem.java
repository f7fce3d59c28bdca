/*
 * Knows nothing of its list; onIconClick passes the item itself, so the listener can find and
 * remove that exact entry.
 */
package search;

/** A saved chat phrase in the phrases list; its icon removes it through the screen. */
public class SearchItem {

    public interface Listener {
        void removePhrase(SearchItem item);
    }

    private final String text;
    private final Listener listener;

    public SearchItem(String text, Listener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public void onIconClick() {
        listener.removePhrase(this);
    }
}
