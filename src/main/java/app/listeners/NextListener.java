/*
 * The field itself is passed, so one listener can serve several fields.
 */
package app.listeners;

import android.widget.EditText;

/** Hears the next action of a bound text field. */
public interface NextListener {
    void onNext(EditText view);
}
