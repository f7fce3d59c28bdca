/*
 * Abstract binding base that holds the views of a screen with a toolbar, a title, an action text
 * and button, and a footer, plus an InputRoleViewModel field for subclasses. The views come in
 * first, second and third groups, each with its own ConstraintLayout, icon and divider; the second
 * and third groups also have text and subtext views. The constructor takes every view from the
 * subclass in a fixed order and stores it unchanged. No code here reads the view model or sets
 * listeners, so that behaviour belongs to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.role.InputRoleViewModel;

public abstract class ListItemBinding3 extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final ConstraintLayout firstLayout;
    @NonNull
    public final AppCompatImageView firstIconView;
    @NonNull
    public final View firstDividerView;
    @NonNull
    public final AppCompatTextView secondTextView;
    @NonNull
    public final AppCompatTextView secondSubtextView;
    @NonNull
    public final ConstraintLayout secondLayout;
    @NonNull
    public final AppCompatImageView secondIconView;
    @NonNull
    public final View secondDividerView;
    @NonNull
    public final AppCompatTextView thirdTextView;
    @NonNull
    public final AppCompatTextView thirdSubtextView;
    @NonNull
    public final ConstraintLayout thirdLayout;
    @NonNull
    public final AppCompatImageView thirdIconView;
    @NonNull
    public final View thirdDividerView;
    @NonNull
    public final AppCompatTextView actionTextView;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView footerTextView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Never assigned in this class, so it stays null until a subclass sets it.
     */
    protected InputRoleViewModel viewModel;

    /**
     * Arguments are positional and several share a type, for example six AppCompatTextViews, so
     * swapping two of them still compiles but stores the wrong view in a field.
     */
    protected ListItemBinding3(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , AppCompatTextView titleView
            , ConstraintLayout firstLayout
            , AppCompatImageView firstIconView
            , View firstDividerView
            , AppCompatTextView secondTextView
            , AppCompatTextView secondSubtextView
            , ConstraintLayout secondLayout
            , AppCompatImageView secondIconView
            , View secondDividerView
            , AppCompatTextView thirdTextView
            , AppCompatTextView thirdSubtextView
            , ConstraintLayout thirdLayout
            , AppCompatImageView thirdIconView
            , View thirdDividerView
            , AppCompatTextView actionTextView
            , MaterialButton actionButton
            , TextView footerTextView
            , Toolbar toolbar
    ) {
        // Every view field is final, so a view cannot be replaced after this constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.firstLayout = firstLayout;
        this.firstIconView = firstIconView;
        this.firstDividerView = firstDividerView;
        this.secondTextView = secondTextView;
        this.secondSubtextView = secondSubtextView;
        this.secondLayout = secondLayout;
        this.secondIconView = secondIconView;
        this.secondDividerView = secondDividerView;
        this.thirdTextView = thirdTextView;
        this.thirdSubtextView = thirdSubtextView;
        this.thirdLayout = thirdLayout;
        this.thirdIconView = thirdIconView;
        this.thirdDividerView = thirdDividerView;
        this.actionTextView = actionTextView;
        this.actionButton = actionButton;
        this.footerTextView = footerTextView;
        this.toolbar = toolbar;
    }

}
