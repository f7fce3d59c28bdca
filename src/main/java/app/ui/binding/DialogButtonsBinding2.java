/*
 * Plain view binding, not data binding, for a LinearLayout that holds two material buttons and a
 * message text. Callers either inflate the layout through inflate, which hands the new view to
 * bind, or pass an existing view straight to bind. bind resolves each child by ID and builds the
 * immutable holder, and getRoot then returns the LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class DialogButtonsBinding2 {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final TextView messageView;

    private DialogButtonsBinding2(
            @NonNull LinearLayout rootView,
            @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton, @NonNull TextView messageView) {

        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.messageView = messageView;

    }

    @NonNull
    public static DialogButtonsBinding2 inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {

        // Inflates without attaching, so the parent's layout params apply while the caller alone
        // decides whether the view is added; with attachToParent true it is added just below.
        View root = inflater.inflate(2131624042, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);

    }

    @NonNull
    public static DialogButtonsBinding2 bind(@NonNull View rootView) {

        // Each required child is looked up in turn. The first one missing stops binding with a
        // NullPointerException that names its resource entry, so later children are never checked.
        MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(rootView, 2131427539);

        if (firstButton == null) {

            String missingId = rootView.getResources().getResourceName(2131427539);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));

        }

        MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(rootView, 2131427552);

        if (secondButton == null) {

            String missingId = rootView.getResources().getResourceName(2131427552);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));

        }

        TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, 2131428659);

        if (messageView == null) {

            String missingId = rootView.getResources().getResourceName(2131428659);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));

        }

        // The root itself must be a LinearLayout, or this cast throws ClassCastException.
        return new DialogButtonsBinding2((LinearLayout) rootView, firstButton, secondButton, messageView);

    }

    public @NonNull
    LinearLayout getRoot() {
        return rootView;
    }

}
