/*
 * Abstract base for the login form binding: it stores an edit text, title and subtitle texts, a
 * button and a toolbar as public non-null fields, plus a LoginViewModel field that subclasses set.
 * FormBinding2 extends it, passing the views found at binding indexes 1, 5, 2, 4 and 3 in
 * constructor order, and drives the button and edit text from that model.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.login.LoginViewModel;

public abstract class InputToolbarBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final Toolbar toolbar;
    protected LoginViewModel viewModel;
    protected InputToolbarBinding(Object bindingComponent, View view, int localFieldCount, AppCompatEditText editText, AppCompatTextView titleText, MaterialButton button, AppCompatTextView subtitleText, Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.editText = editText;
        this.titleText = titleText;
        this.button = button;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }
}
