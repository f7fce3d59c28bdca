/*
 * Holds typed references to every view of one large layout, so callers and subclasses reach them
 * through fields instead of view lookups. The class is abstract, so a concrete subclass resolves
 * all the views and hands them to the single constructor. That constructor passes the binding
 * component, root view and observed-field count up to ViewDataBinding, then stores each view in a
 * public final field. Nothing here reads or writes the views afterwards, and the viewModel field
 * is left for subclasses. Because many parameters share a type, argument position is the only
 * thing that ties a view to its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.EditProfileFragment;

/**
 * Field declaration order and constructor parameter order differ: rootLayout is declared last but
 * taken fourth. When adding a view, change the field, the parameter and the assignment together,
 * and keep every subclass call in parameter order.
 */
public abstract class DetailBinding extends ViewDataBinding {
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;
    @NonNull
    public final View view3;
    @NonNull
    public final View view4;
    @NonNull
    public final View view5;
    @NonNull
    public final View view6;
    @NonNull
    public final View view7;
    @NonNull
    public final View view8;
    @NonNull
    public final View view9;
    @NonNull
    public final View view10;
    @NonNull
    public final View view11;
    @NonNull
    public final View view12;
    @NonNull
    public final View view13;
    @NonNull
    public final View view14;
    @NonNull
    public final View view15;
    @NonNull
    public final View view16;
    @NonNull
    public final View view17;
    @NonNull
    public final View view18;
    /**
     * textView1 and textView2 are the first of three separately numbered TextView runs. The
     * numbering resumes at textView3 after the image views and at textView42 after the frame
     * layouts, matching the parameter list.
     */
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    /**
     * iconTextInclude is itself a binding object rather than a View, so the views of that nested
     * layout are reached through its own fields.
     */
    @NonNull
    public final IconTextBinding iconTextInclude;
    /**
     * Thirteen ImageView fields, numbered without gaps from imageView1 to imageView13.
     */
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final ImageView imageView7;
    @NonNull
    public final ImageView imageView8;
    @NonNull
    public final ImageView imageView9;
    @NonNull
    public final ImageView imageView10;
    @NonNull
    public final ImageView imageView11;
    @NonNull
    public final ImageView imageView12;
    @NonNull
    public final ImageView imageView13;
    /**
     * textView3 to textView41 follow the image views in both the field list and the parameter
     * list. Inserting a TextView in this run shifts every later TextView argument, and a misplaced
     * one still compiles because all sixty share one type.
     */
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final TextView textView17;
    @NonNull
    public final TextView textView18;
    @NonNull
    public final TextView textView19;
    @NonNull
    public final TextView textView20;
    @NonNull
    public final TextView textView21;
    @NonNull
    public final TextView textView22;
    @NonNull
    public final TextView textView23;
    @NonNull
    public final TextView textView24;
    @NonNull
    public final TextView textView25;
    @NonNull
    public final TextView textView26;
    @NonNull
    public final TextView textView27;
    @NonNull
    public final TextView textView28;
    @NonNull
    public final TextView textView29;
    @NonNull
    public final TextView textView30;
    @NonNull
    public final TextView textView31;
    @NonNull
    public final TextView textView32;
    @NonNull
    public final TextView textView33;
    @NonNull
    public final TextView textView34;
    @NonNull
    public final TextView textView35;
    @NonNull
    public final TextView textView36;
    @NonNull
    public final TextView textView37;
    @NonNull
    public final TextView textView38;
    @NonNull
    public final TextView textView39;
    @NonNull
    public final TextView textView40;
    @NonNull
    public final TextView textView41;
    /**
     * ConstraintLayout fields are numbered 1 to 24 and interleaved with linearLayout1 (after
     * constraintLayout4), gridLayout (after constraintLayout12) and linearLayout2 (after
     * constraintLayout17). The constructor parameters follow the same interleaving, so position,
     * not name, decides where each argument lands.
     */
    @NonNull
    public final ConstraintLayout constraintLayout1;
    @NonNull
    public final ConstraintLayout constraintLayout2;
    @NonNull
    public final ConstraintLayout constraintLayout3;
    @NonNull
    public final ConstraintLayout constraintLayout4;
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final ConstraintLayout constraintLayout5;
    @NonNull
    public final ConstraintLayout constraintLayout6;
    @NonNull
    public final ConstraintLayout constraintLayout7;
    @NonNull
    public final ConstraintLayout constraintLayout8;
    @NonNull
    public final ConstraintLayout constraintLayout9;
    @NonNull
    public final ConstraintLayout constraintLayout10;
    @NonNull
    public final ConstraintLayout constraintLayout11;
    @NonNull
    public final ConstraintLayout constraintLayout12;
    @NonNull
    public final GridLayout gridLayout;
    @NonNull
    public final ConstraintLayout constraintLayout13;
    @NonNull
    public final ConstraintLayout constraintLayout14;
    @NonNull
    public final ConstraintLayout constraintLayout15;
    @NonNull
    public final ConstraintLayout constraintLayout16;
    @NonNull
    public final ConstraintLayout constraintLayout17;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final ConstraintLayout constraintLayout18;
    @NonNull
    public final ConstraintLayout constraintLayout19;
    @NonNull
    public final ConstraintLayout constraintLayout20;
    @NonNull
    public final ConstraintLayout constraintLayout21;
    @NonNull
    public final ConstraintLayout constraintLayout22;
    @NonNull
    public final ConstraintLayout constraintLayout23;
    @NonNull
    public final ConstraintLayout constraintLayout24;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Six FrameLayout fields follow the single progressBar, numbered frameLayout1 to frameLayout6.
     */
    @NonNull
    public final FrameLayout frameLayout1;
    @NonNull
    public final FrameLayout frameLayout2;
    @NonNull
    public final FrameLayout frameLayout3;
    @NonNull
    public final FrameLayout frameLayout4;
    @NonNull
    public final FrameLayout frameLayout5;
    @NonNull
    public final FrameLayout frameLayout6;
    /**
     * textView42 to textView60 are the last constructor parameters, so appending a TextView here
     * shifts no earlier argument.
     */
    @NonNull
    public final TextView textView42;
    @NonNull
    public final TextView textView43;
    @NonNull
    public final TextView textView44;
    @NonNull
    public final TextView textView45;
    @NonNull
    public final TextView textView46;
    @NonNull
    public final TextView textView47;
    @NonNull
    public final TextView textView48;
    @NonNull
    public final TextView textView49;
    @NonNull
    public final TextView textView50;
    @NonNull
    public final TextView textView51;
    @NonNull
    public final TextView textView52;
    @NonNull
    public final TextView textView53;
    @NonNull
    public final TextView textView54;
    @NonNull
    public final TextView textView55;
    @NonNull
    public final TextView textView56;
    @NonNull
    public final TextView textView57;
    @NonNull
    public final TextView textView58;
    @NonNull
    public final TextView textView59;
    @NonNull
    public final TextView textView60;
    /**
     * rootLayout is declared last but arrives as the fourth constructor argument, directly after
     * the observed-field count. It is stored apart from the root View given to the superclass, and
     * nothing here requires the two to be the same object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    protected EditProfileFragment viewModel;

    /**
     * Takes the three ViewDataBinding arguments first, then every view in a fixed order. Callers
     * must keep that order exactly, since the compiler cannot catch a swap between two arguments
     * of the same type.
     */
    protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout,
            View view1, View view2, View view3, View view4, View view5, View view6, View view7, View view8,
            View view9, View view10, View view11, View view12, View view13, View view14, View view15, View view16,
            View view17, View view18, TextView textView1, TextView textView2, IconTextBinding iconTextInclude,
            ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4,
            ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8,
            ImageView imageView9, ImageView imageView10, ImageView imageView11, ImageView imageView12,
            ImageView imageView13, TextView textView3, TextView textView4, TextView textView5, TextView textView6,
            TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11,
            TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16,
            TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView textView21,
            TextView textView22, TextView textView23, TextView textView24, TextView textView25, TextView textView26,
            TextView textView27, TextView textView28, TextView textView29, TextView textView30, TextView textView31,
            TextView textView32, TextView textView33, TextView textView34, TextView textView35, TextView textView36,
            TextView textView37, TextView textView38, TextView textView39, TextView textView40, TextView textView41,
            ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2,
            ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, LinearLayout linearLayout1,
            ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6,
            ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8,
            ConstraintLayout constraintLayout9, ConstraintLayout constraintLayout10,
            ConstraintLayout constraintLayout11, ConstraintLayout constraintLayout12, GridLayout gridLayout,
            ConstraintLayout constraintLayout13, ConstraintLayout constraintLayout14,
            ConstraintLayout constraintLayout15, ConstraintLayout constraintLayout16,
            ConstraintLayout constraintLayout17, LinearLayout linearLayout2, ConstraintLayout constraintLayout18,
            ConstraintLayout constraintLayout19, ConstraintLayout constraintLayout20,
            ConstraintLayout constraintLayout21, ConstraintLayout constraintLayout22,
            ConstraintLayout constraintLayout23, ConstraintLayout constraintLayout24, ProgressBar progressBar,
            FrameLayout frameLayout1, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4,
            FrameLayout frameLayout5, FrameLayout frameLayout6, TextView textView42, TextView textView43,
            TextView textView44, TextView textView45, TextView textView46, TextView textView47, TextView textView48,
            TextView textView49, TextView textView50, TextView textView51, TextView textView52, TextView textView53,
            TextView textView54, TextView textView55, TextView textView56, TextView textView57, TextView textView58,
            TextView textView59, TextView textView60) {
        // Java requires this call to come first. _localFieldCount sizes the table ViewDataBinding
        // keeps for observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        // rootLayout is assigned ahead of the other fields, out of declaration order. The order of
        // these assignments has no effect, since each only copies one reference.
        this.rootLayout = rootLayout;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
        this.view8 = view8;
        this.view9 = view9;
        this.view10 = view10;
        this.view11 = view11;
        this.view12 = view12;
        this.view13 = view13;
        this.view14 = view14;
        this.view15 = view15;
        this.view16 = view16;
        this.view17 = view17;
        this.view18 = view18;
        this.textView1 = textView1;
        this.textView2 = textView2;
        // The nested binding is stored like any view; this constructor does not register it as a
        // contained binding.
        this.iconTextInclude = iconTextInclude;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.textView30 = textView30;
        this.textView31 = textView31;
        this.textView32 = textView32;
        this.textView33 = textView33;
        this.textView34 = textView34;
        this.textView35 = textView35;
        this.textView36 = textView36;
        this.textView37 = textView37;
        this.textView38 = textView38;
        this.textView39 = textView39;
        this.textView40 = textView40;
        this.textView41 = textView41;
        this.constraintLayout1 = constraintLayout1;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.constraintLayout4 = constraintLayout4;
        // linearLayout1 is assigned in its parameter position between constraintLayout4 and
        // constraintLayout5, mirroring the field list.
        this.linearLayout1 = linearLayout1;
        this.constraintLayout5 = constraintLayout5;
        this.constraintLayout6 = constraintLayout6;
        this.constraintLayout7 = constraintLayout7;
        this.constraintLayout8 = constraintLayout8;
        this.constraintLayout9 = constraintLayout9;
        this.constraintLayout10 = constraintLayout10;
        this.constraintLayout11 = constraintLayout11;
        this.constraintLayout12 = constraintLayout12;
        this.gridLayout = gridLayout;
        this.constraintLayout13 = constraintLayout13;
        this.constraintLayout14 = constraintLayout14;
        this.constraintLayout15 = constraintLayout15;
        this.constraintLayout16 = constraintLayout16;
        this.constraintLayout17 = constraintLayout17;
        this.linearLayout2 = linearLayout2;
        this.constraintLayout18 = constraintLayout18;
        this.constraintLayout19 = constraintLayout19;
        this.constraintLayout20 = constraintLayout20;
        this.constraintLayout21 = constraintLayout21;
        this.constraintLayout22 = constraintLayout22;
        this.constraintLayout23 = constraintLayout23;
        this.constraintLayout24 = constraintLayout24;
        this.progressBar = progressBar;
        this.frameLayout1 = frameLayout1;
        this.frameLayout2 = frameLayout2;
        this.frameLayout3 = frameLayout3;
        this.frameLayout4 = frameLayout4;
        this.frameLayout5 = frameLayout5;
        this.frameLayout6 = frameLayout6;
        // The last run of assignments. After it every final field is set, which Java requires
        // before the constructor returns.
        this.textView42 = textView42;
        this.textView43 = textView43;
        this.textView44 = textView44;
        this.textView45 = textView45;
        this.textView46 = textView46;
        this.textView47 = textView47;
        this.textView48 = textView48;
        this.textView49 = textView49;
        this.textView50 = textView50;
        this.textView51 = textView51;
        this.textView52 = textView52;
        this.textView53 = textView53;
        this.textView54 = textView54;
        this.textView55 = textView55;
        this.textView56 = textView56;
        this.textView57 = textView57;
        this.textView58 = textView58;
        this.textView59 = textView59;
        this.textView60 = textView60;
    }
}
