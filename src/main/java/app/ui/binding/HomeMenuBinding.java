/*
 * Holds typed references to the home menu layout's views: a toolbar, a title and two labels, a
 * count text, a grid, and six ImageView and FrameLayout pairs. It also keeps a HomeViewModel field
 * for subclasses to bind. The constructor only stores each view it is given and passes the
 * component, root and observable slot count to ViewDataBinding. No view is read or changed here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.photos.HomeViewModel;

public abstract class HomeMenuBinding extends ViewDataBinding {
    @NonNull
    public final GridLayout mGrid;
    @NonNull
    public final ImageView mIcon1;
    @NonNull
    public final ImageView mIcon2;
    @NonNull
    public final ImageView mIcon3;
    @NonNull
    public final ImageView mIcon4;
    @NonNull
    public final ImageView mIcon5;
    @NonNull
    public final ImageView mIcon6;
    @NonNull
    public final TextView mLabelOne;
    @NonNull
    public final TextView mLabelTwo;
    @NonNull
    public final TextView mTitle;
    @NonNull
    public final androidx.appcompat.widget.Toolbar mToolbar;
    @NonNull
    public final AppCompatTextView mCountText;
    @NonNull
    public final FrameLayout mFrame1;
    @NonNull
    public final FrameLayout mFrame2;
    @NonNull
    public final FrameLayout mFrame3;
    @NonNull
    public final FrameLayout mFrame4;
    @NonNull
    public final FrameLayout mFrame5;
    @NonNull
    public final FrameLayout mFrame6;
    /**
     * Not assigned here; a subclass sets it.
     */
    protected HomeViewModel mViewModel;

    /**
     * The parameter order differs from the field order, with title first and toolbar last, so
     * callers must pass the views in this signature's order.
     */
    protected HomeMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5, ImageView icon6, GridLayout grid, AppCompatTextView countText, FrameLayout frame1, FrameLayout frame2, FrameLayout frame3, FrameLayout frame4, FrameLayout frame5, FrameLayout frame6, TextView labelOne, TextView labelTwo, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitle = title;
        this.mIcon1 = icon1;
        this.mIcon2 = icon2;
        this.mIcon3 = icon3;
        this.mIcon4 = icon4;
        this.mIcon5 = icon5;
        this.mIcon6 = icon6;
        this.mGrid = grid;
        this.mCountText = countText;
        this.mFrame1 = frame1;
        this.mFrame2 = frame2;
        this.mFrame3 = frame3;
        this.mFrame4 = frame4;
        this.mFrame5 = frame5;
        this.mFrame6 = frame6;
        this.mLabelOne = labelOne;
        this.mLabelTwo = labelTwo;
        this.mToolbar = toolbar;
    }
}
