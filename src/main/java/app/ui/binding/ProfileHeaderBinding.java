/*
 * Abstract data binding base for a profile header layout that holds thirty-eight view references
 * and a ProfileViewModel3 model field. A subclass passes every view to the constructor, which
 * stores each one in its matching final field, so the views stay fixed for the life of the
 * binding. No binding logic lives here: reading the model and updating the views is left to
 * subclasses, which reach the model through the protected field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.ProfileViewModel3;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ImageView photoImage;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView editImage;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final ImageView moreImage;
    @NonNull
    public final ImageView verifiedImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView ageText;
    @NonNull
    public final TextView bioText;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView jobText;
    @NonNull
    public final TextView schoolText;
    @NonNull
    public final TextView heightText;
    @NonNull
    public final TextView weightText;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final LinearLayout statsLayout;
    @NonNull
    public final ConstraintLayout mediaLayout;
    @NonNull
    public final LinearLayout tagsLayout;
    @NonNull
    public final LinearLayout interestsLayout;
    @NonNull
    public final ConstraintLayout photoLayout;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout bottomLayout;
    /**
     * dividerView and the four edge views are held as plain View, so only View methods are
     * available on them without a cast.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View topView;
    @NonNull
    public final View leftView;
    @NonNull
    public final View rightView;
    @NonNull
    public final View bottomView;
    /**
     * Nothing in this class assigns the model, so it stays null until a subclass sets it.
     */
    protected ProfileViewModel3 viewModel;

    /**
     * The views arrive after the three ViewDataBinding arguments, in the same order the fields are
     * declared. Swapping two arguments of the same type would still compile and would bind the
     * wrong view.
     */
    protected ProfileHeaderBinding(Object bindingComponent, View view, int localFieldCount, MaterialButton actionButton, ImageView photoImage, ImageView coverImage, ImageView badgeImage, ImageView iconImage, ImageView avatarImage, ImageView closeImage, ImageView editImage, ImageView shareImage,
            ImageView moreImage, ImageView verifiedImage, TextView nameText, TextView ageText, TextView bioText, TextView locationText, TextView jobText, TextView schoolText, TextView heightText, TextView weightText,
            LinearLayout detailsLayout, ConstraintLayout headerLayout, LinearLayout statsLayout, ConstraintLayout mediaLayout, LinearLayout tagsLayout, LinearLayout interestsLayout, ConstraintLayout photoLayout, ConstraintLayout infoLayout, ConstraintLayout footerLayout, LinearLayout buttonsLayout,
            LinearLayout contentLayout, ProgressBar progressBar, LinearLayout bottomLayout, View dividerView, TextView titleText, View topView, View leftView, View rightView, View bottomView) {
        // localFieldCount is passed up unchanged; it sets how many observable slots a subclass can
        // register.
        super(bindingComponent, view, localFieldCount);

        this.actionButton = actionButton;
        this.photoImage=photoImage;
        this.coverImage=coverImage;
        this.badgeImage=badgeImage;
        this.iconImage=iconImage;
        this.avatarImage=avatarImage;
        this.closeImage=closeImage;
        this.editImage=editImage;
        this.shareImage=shareImage;
        this.moreImage=moreImage;
        this.verifiedImage=verifiedImage;
        this.nameText=nameText;
        this.ageText=ageText;
        this.bioText=bioText;
        this.locationText=locationText;
        this.jobText=jobText;
        this.schoolText=schoolText;
        this.heightText=heightText;
        this.weightText=weightText;
        this.detailsLayout=detailsLayout;
        this.headerLayout=headerLayout;
        this.statsLayout=statsLayout;
        this.mediaLayout=mediaLayout;
        this.tagsLayout=tagsLayout;
        this.interestsLayout=interestsLayout;
        this.photoLayout=photoLayout;
        this.infoLayout=infoLayout;
        this.footerLayout=footerLayout;
        this.buttonsLayout=buttonsLayout;
        this.contentLayout=contentLayout;
        this.progressBar=progressBar;
        this.bottomLayout=bottomLayout;
        this.dividerView=dividerView;
        this.titleText=titleText;
        this.topView=topView;
        this.leftView=leftView;
        this.rightView=rightView;
        this.bottomView=bottomView;

    }
}
