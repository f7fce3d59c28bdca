package app.listeners;

/** Hears each edit of a bound text field, with the text after it. */
public interface TextChangeListener {
    void onTextChanged(String text);
}
