/*
 * One method without arguments; each tab content picks its own list and way of scrolling.
 */
package callback;

/**
 * A tab content that can jump back to the top of its list.
 */
public interface ScrollToTopListener {
    void scrollToTop();
}
