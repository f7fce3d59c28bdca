package app.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's centred dialogs; each builds its own content.
 */
public abstract class BaseDialog extends DialogFragment {
}
