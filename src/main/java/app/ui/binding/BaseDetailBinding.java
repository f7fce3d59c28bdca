/*
 * Holds the views of one screen as public final fields: three option groups, each a layout, a
 * check image, a plain view and two texts, then a confirm button, a title text and a toolbar. A
 * subclass passes every view to the protected constructor, which stores each one once, so the set
 * of views never changes for the binding's life. The InputRoleViewModel reference is kept for
 * subclasses; nothing here assigns or reads it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import app.role.InputRoleViewModel;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of DetailBinding2: its views and variables.
 */
public abstract class BaseDetailBinding extends ViewDataBinding {

    /**
     * First option group; the second and third groups repeat the same five views with the next
     * number.
     */
    @NonNull
    public final AppCompatTextView font1Sample;
    @NonNull
    public final ConstraintLayout option1Layout;
    @NonNull
    public final AppCompatImageView option1Check;
    @NonNull
    public final View font1View;
    @NonNull
    public final AppCompatTextView font1;
    @NonNull
    public final AppCompatTextView font2Sample;
    @NonNull
    public final ConstraintLayout option2Layout;
    @NonNull
    public final AppCompatImageView option2Check;
    @NonNull
    public final View font2View;
    @NonNull
    public final AppCompatTextView font2;
    @NonNull
    public final AppCompatTextView font3Sample;
    @NonNull
    public final ConstraintLayout option3Layout;
    @NonNull
    public final AppCompatImageView option3Check;
    @NonNull
    public final View font3View;
    @NonNull
    public final AppCompatTextView font3;
    /**
     * One button for the whole screen, not one per option group.
     */
    @NonNull
    public final MaterialButton confirmButton;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Protected and not final, so a subclass can replace it between binds; it starts null.
     */
    protected InputRoleViewModel mViewModel;

    /**
     * Takes the views in field order; several arguments share a type, so swapping two of them
     * still compiles but wires the wrong view to a field.
     */
    protected BaseDetailBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView font1Sample,
            ConstraintLayout option1Layout,
            AppCompatImageView option1Check,
            View font1View,
            AppCompatTextView font1,
            AppCompatTextView font2Sample,
            ConstraintLayout option2Layout,
            AppCompatImageView option2Check,
            View font2View,
            AppCompatTextView font2,
            AppCompatTextView font3Sample,
            ConstraintLayout option3Layout,
            AppCompatImageView option3Check,
            View font3View,
            AppCompatTextView font3,
            MaterialButton confirmButton,
            TextView toolbarTitle,
            Toolbar toolbar) {
        // localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from
        // it.
        super(bindingComponent, root, localFieldCount);
        this.font1Sample = font1Sample;
        this.option1Layout = option1Layout;
        this.option1Check = option1Check;
        this.font1View = font1View;
        this.font1 = font1;
        this.font2Sample = font2Sample;
        this.option2Layout = option2Layout;
        this.option2Check = option2Check;
        this.font2View = font2View;
        this.font2 = font2;
        this.font3Sample = font3Sample;
        this.option3Layout = option3Layout;
        this.option3Check = option3Check;
        this.font3View = font3View;
        this.font3 = font3;
        this.confirmButton = confirmButton;
        this.toolbarTitle = toolbarTitle;
        this.toolbar = toolbar;
    }
}
