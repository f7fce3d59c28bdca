/*
 * One callback serves all three triggers, so implementers cannot tell them apart.
 */
package listener;

/** Hears the text of a bound field: on each edit, on its editor action or when it loses focus. */
public interface ClickListener {
    void onTextChanged(String text);
}
