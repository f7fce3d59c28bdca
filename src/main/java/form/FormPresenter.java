/*
 * Each edit is stored as it arrives, with null turned into an empty string, so getText never
 * returns null.
 */
package form;

import androidx.databinding.BaseObservable;

/** The text of a single-field form (the contact-support details), as the member types it. */
public class FormPresenter extends BaseObservable {

    private String text = "";

    public String getText() {
        return text;
    }

    public void onTextChanged(String text) {
        this.text = text == null ? "" : text;
    }
}
