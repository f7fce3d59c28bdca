/*
 * The field itself is passed, so the implementer reads the query from it.
 */
package listener;

import android.widget.EditText;

/** Hears the search or done action of a bound text field. */
public interface SearchListener {
    void onSearch(EditText view);
}
