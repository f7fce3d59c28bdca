/*
 * Fills a scrolling list of six icon and description pairs with resource ids read from
 * UserVerificationStatusType constants. No variable or observable slot exists, so invalidateAll's
 * bit 0x1 is the only trigger for work: executeBindings reads each constant's icon and description
 * ids, then sends icons to BindingAdapters.setImageResourceId and descriptions to
 * TextView.setText(int), which resolves the string resource at bind time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.selvevan.grizzly.enums.UserVerificationStatusType;

import app.ui.binding2.BindingAdapters;

public class VerificationStatusBinding extends VerificationStatusBindingBase {

    /**
     * Both tables are null: no included layouts and no id-only views, so all 13 views come from
     * tagged positions in the bindings array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES =null;

    private static final SparseIntArray VIEW_IDS =null;

    @NonNull
    private final NestedScrollView scrollView;


    @NonNull
    private final AppCompatImageView firstIcon;


    @NonNull
    private final TextView firstDescription;


    @NonNull
    private final AppCompatImageView secondIcon;


    @NonNull
    private final TextView secondDescription;


    @NonNull
    private final TextView thirdDescription;


    @NonNull
    private final AppCompatImageView thirdIcon;


    @NonNull
    private final TextView fourthDescription;


    @NonNull
    private final AppCompatImageView fourthIcon;


    @NonNull
    private final TextView fifthDescription;


    @NonNull
    private final AppCompatImageView fifthIcon;


    @NonNull
    private final TextView sixthDescription;


    @NonNull
    private final AppCompatImageView sixthIcon;

    /**
     * Starts with every bit set so the binding counts as pending until the constructor's
     * invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public VerificationStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 13 slots: the root scroll view at 0 and twelve icon and text views at
        // 1 to 12.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
    }

    private VerificationStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so nothing here is watched for changes.
        super(bindingComponent, root, 0
                );
        // Slots do not follow field order, for example firstDescription reads 10 while
        // thirdDescription reads 2; a wrong index throws ClassCastException only when the view
        // types differ and otherwise binds the wrong view silently.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.firstIcon = (AppCompatImageView) bindings[1];
        this.firstIcon.setTag(null);
        this.firstDescription = (TextView) bindings[10];
        this.firstDescription.setTag(null);
        this.secondIcon = (AppCompatImageView) bindings[11];
        this.secondIcon.setTag(null);
        this.secondDescription = (TextView) bindings[12];
        this.secondDescription.setTag(null);
        this.thirdDescription = (TextView) bindings[2];
        this.thirdDescription.setTag(null);
        this.thirdIcon = (AppCompatImageView) bindings[3];
        this.thirdIcon.setTag(null);
        this.fourthDescription = (TextView) bindings[4];
        this.fourthDescription.setTag(null);
        this.fourthIcon = (AppCompatImageView) bindings[5];
        this.fourthIcon.setTag(null);
        this.fifthDescription = (TextView) bindings[6];
        this.fifthDescription.setTag(null);
        this.fifthIcon = (AppCompatImageView) bindings[7];
        this.fifthIcon.setTag(null);
        this.sixthDescription = (TextView) bindings[8];
        this.sixthDescription.setTag(null);
        this.sixthIcon = (AppCompatImageView) bindings[9];
        this.sixthIcon.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class uses, so calling invalidateAll is the only way to
            // have the resources applied again.
            mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable is registered, so no notification can request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock; a pass with no bit set leaves every view
        // untouched.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelUserProfileVerifiedFailedVerificationStatusDescriptionEnumId = 0;
        int viewModelUserProfileVerifiedLimitedInformationDescriptionEnumId = 0;
        int viewModelUserProfileVerifiedPhotoVerifiedStatusIconEnumId = 0;
        int viewModelUserProfileVerifiedFailedVerificationStatusIconEnumId = 0;
        int viewModelUserProfileVerifiedRealPersonDescriptionEnumId = 0;
        int viewModelUserProfileVerifiedNotMemberStatusIconEnumId = 0;
        int viewModelUserProfileVerifiedNotMemberDescriptionEnumId = 0;
        int viewModelUserProfileVerifiedNotPhotoVerifiedStatusIconEnumId = 0;
        int viewModelUserProfileVerifiedLimitedInformationStatusIconEnumId = 0;
        int viewModelUserProfileVerifiedRealPersonStatusIconEnumId = 0;
        int viewModelUserProfileVerifiedPhotoVerifiedDescriptionEnumId = 0;
        int viewModelUserProfileVerifiedNotPhotoVerifiedDescriptionEnumId = 0;

        // Six constants each supply an icon id and a description id, giving twelve values, one for
        // each view besides the scroll view.
        if ((dirtyFlags & 0x1L) != 0) {

                viewModelUserProfileVerifiedPhotoVerifiedStatusIconEnumId = UserVerificationStatusType.PHOTO_VERIFIED.getIconResId();
                viewModelUserProfileVerifiedPhotoVerifiedDescriptionEnumId = UserVerificationStatusType.PHOTO_VERIFIED.getDescriptionResId();
                viewModelUserProfileVerifiedNotMemberDescriptionEnumId = UserVerificationStatusType.NOT_MEMBER.getDescriptionResId();
                viewModelUserProfileVerifiedLimitedInformationStatusIconEnumId = UserVerificationStatusType.LIMITED_INFORMATION.getIconResId();
                viewModelUserProfileVerifiedNotMemberStatusIconEnumId = UserVerificationStatusType.NOT_MEMBER.getIconResId();
                viewModelUserProfileVerifiedNotPhotoVerifiedDescriptionEnumId = UserVerificationStatusType.NOT_PHOTO_VERIFIED.getDescriptionResId();
                viewModelUserProfileVerifiedNotPhotoVerifiedStatusIconEnumId = UserVerificationStatusType.NOT_PHOTO_VERIFIED.getIconResId();
                viewModelUserProfileVerifiedFailedVerificationStatusIconEnumId = UserVerificationStatusType.FAILED_PHOTO_VERIFICATION.getIconResId();
                viewModelUserProfileVerifiedRealPersonStatusIconEnumId = UserVerificationStatusType.REAL_PERSON.getIconResId();
                viewModelUserProfileVerifiedFailedVerificationStatusDescriptionEnumId = UserVerificationStatusType.FAILED_PHOTO_VERIFICATION.getDescriptionResId();
                viewModelUserProfileVerifiedRealPersonDescriptionEnumId = UserVerificationStatusType.REAL_PERSON.getDescriptionResId();
                viewModelUserProfileVerifiedLimitedInformationDescriptionEnumId = UserVerificationStatusType.LIMITED_INFORMATION.getDescriptionResId();
        }
        // The ids are read and applied under the same 0x1 test, so the zero defaults above never
        // reach a view.
        if ((dirtyFlags & 0x1L) != 0) {

            BindingAdapters.setImageResourceId(this.firstIcon, viewModelUserProfileVerifiedPhotoVerifiedStatusIconEnumId);
            this.firstDescription.setText(viewModelUserProfileVerifiedFailedVerificationStatusDescriptionEnumId);
            BindingAdapters.setImageResourceId(this.secondIcon, viewModelUserProfileVerifiedNotMemberStatusIconEnumId);
            this.secondDescription.setText(viewModelUserProfileVerifiedNotMemberDescriptionEnumId);
            this.thirdDescription.setText(viewModelUserProfileVerifiedPhotoVerifiedDescriptionEnumId);
            BindingAdapters.setImageResourceId(this.thirdIcon, viewModelUserProfileVerifiedRealPersonStatusIconEnumId);
            this.fourthDescription.setText(viewModelUserProfileVerifiedRealPersonDescriptionEnumId);
            BindingAdapters.setImageResourceId(this.fourthIcon, viewModelUserProfileVerifiedNotPhotoVerifiedStatusIconEnumId);
            this.fifthDescription.setText(viewModelUserProfileVerifiedNotPhotoVerifiedDescriptionEnumId);
            BindingAdapters.setImageResourceId(this.fifthIcon, viewModelUserProfileVerifiedLimitedInformationStatusIconEnumId);
            this.sixthDescription.setText(viewModelUserProfileVerifiedLimitedInformationDescriptionEnumId);
            BindingAdapters.setImageResourceId(this.sixthIcon, viewModelUserProfileVerifiedFailedVerificationStatusIconEnumId);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
