/*
 * The query is pulled when needed rather than pushed on each keystroke.
 */
package listener;

/** Implemented by the screen hosting a user search: hands over the query the user typed. */
public interface SearchQueryProvider {
    String getSearchQuery();
}
