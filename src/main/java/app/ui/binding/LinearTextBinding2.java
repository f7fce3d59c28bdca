/*
 * Abstract binding base for a row layout with one value TextView, both stored once by the
 * constructor. The nullable BuildPresenter field is never assigned or read in this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialog.BuildPresenter;

public abstract class LinearTextBinding2 extends ViewDataBinding {
    @NonNull
    public final LinearLayout rowLayout;
    @NonNull
    public final TextView valueText;

    @Nullable
    protected BuildPresenter presenter;

    protected LinearTextBinding2(Object bindingComponent, View view, int viewId, LinearLayout rowLayout, TextView valueText) {
        super(bindingComponent, view, viewId);

        this.rowLayout = rowLayout;
        this.valueText = valueText;
    }
}
