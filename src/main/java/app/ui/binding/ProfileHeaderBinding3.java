/*
 * Holds the views of a profile header: title, subtitle, detail and footer texts, avatar and cover
 * SquareImageViews, and an included ToolbarBinding3. It also keeps a ProfileVerificationViewModel
 * in mModel for subclasses. The constructor stores each reference and passes the rest to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.view.SquareImageView;

import app.profile.ProfileVerificationViewModel;

public abstract class ProfileHeaderBinding3 extends ViewDataBinding {
    @NonNull
    public final SquareImageView mAvatar;
    @NonNull
    public final SquareImageView mCover;
    @NonNull
    public final TextView mDetailText;
    @NonNull
    public final TextView mFooter;
    @NonNull
    public final ToolbarBinding3 mIncludedLayout;
    protected ProfileVerificationViewModel mModel;
    @NonNull
    public final TextView mSubtitleText;
    @NonNull
    public final TextView mTitleText;

    /**
     * The views arrive in this signature's order, which differs from the field order.
     */
    protected ProfileHeaderBinding3(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText, TextView detailText, SquareImageView avatar, ToolbarBinding3 includedLayout, SquareImageView cover, TextView footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitleText = titleText;
        this.mSubtitleText = subtitleText;
        this.mDetailText = detailText;
        this.mAvatar = avatar;
        this.mIncludedLayout = includedLayout;
        this.mCover = cover;
        this.mFooter = footer;
    }
}
