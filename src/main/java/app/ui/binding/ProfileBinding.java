/*
 * Abstract binding that exposes the profile screen's views as public final fields, plus a
 * protected ProfileViewModel4 field for subclasses to set when the model is bound. Its only logic
 * is the constructor, which receives every view as a positional argument and stores each one in
 * its field. It adds no listeners and writes no view state. The views include action icons, text
 * details such as age and distance, layout containers, a photo pager with two page indicators, and
 * a chip group.
 */
package app.ui.binding;

import app.viewmodel.ProfileViewModel4;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.selvevan.grizzly.view.PagerRecyclerView;
import com.selvevan.grizzly.view.ViewPagerIndicator;

/** Generated-style data binding for the profile layout. */
public abstract class ProfileBinding extends ViewDataBinding {
    /**
     * Fields are declared in the same order as the constructor's parameters, which makes it easy
     * to check that a new view is passed in the right position.
     */
    @NonNull public final Barrier buttonBarrier;
    @NonNull public final Button submitButton;
    @NonNull public final LinearLayout buttonBar;
    /**
     * Typed as plain View, so any view class fits this argument.
     */
    @NonNull public final View dividerView;
    @NonNull public final EditText searchField;
    @NonNull public final ImageView leadingIcon;
    @NonNull public final ImageView trailingIcon;
    @NonNull public final AppCompatImageView closeIcon;
    @NonNull public final ImageView shareIcon;
    @NonNull public final ImageView favoriteIcon;
    @NonNull public final AppCompatImageView backIcon;
    @NonNull public final ImageView photoIcon;
    @NonNull public final ImageView badgeIcon;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView ageText;
    @NonNull public final TextView distanceText;
    @NonNull public final TextView nameText;
    @NonNull public final TextView statusText;
    @NonNull public final LinearLayout headerLayout;
    @NonNull public final ConstraintLayout profileLayout;
    @NonNull public final LinearLayout footerLayout;
    @NonNull public final FrameLayout photoContainer;
    @NonNull public final ConstraintLayout detailsLayout;
    @NonNull public final ConstraintLayout infoLayout;
    @NonNull public final LinearLayout tagsLayout;
    @NonNull public final ConstraintLayout actionsLayout;
    @NonNull public final ConstraintLayout statsLayout;
    @NonNull public final LinearLayout bottomLayout;
    @NonNull public final LinearLayout sideLayout;
    @NonNull public final RelativeLayout overlayLayout;
    @NonNull public final PagerRecyclerView photosPager;
    @NonNull public final ViewPagerIndicator photosIndicator;
    @NonNull public final ViewPagerIndicator highlightsIndicator;
    @NonNull public final ConstraintLayout interestsLayout;
    @NonNull public final ChipGroup interestChips;
    @NonNull public final TextView bioText;
    @NonNull public final TextView locationText;
    @NonNull public final TextView occupationText;
    @NonNull public final TextView educationText;
    @NonNull public final TextView heightText;
    @NonNull public final TextView weightText;
    @NonNull public final TextView languageText;
    @NonNull public final TextView religionText;
    /**
     * Not assigned in this class; it stays null until a subclass stores the bound model.
     */
    protected ProfileViewModel4 viewModel;

    /**
     * Several parameter names differ from their field names: startIcon fills leadingIcon, endIcon
     * fills trailingIcon, layout fills profileLayout, photoFrame fills photoContainer and
     * interestsGroup fills interestChips. Match arguments by position, not by name.
     */
    protected ProfileBinding(Object bindingComponent, View root, int localFieldCount, Barrier barrier, Button button,
            LinearLayout buttonBar, View divider, EditText searchText, ImageView startIcon,
            ImageView endIcon, AppCompatImageView closeIcon, ImageView shareIcon, ImageView favIcon,
            AppCompatImageView backIcon, ImageView photoIcon, ImageView badgeIcon, TextView titleText,
            TextView subtitleText, TextView ageText, TextView distanceText, TextView nameText,
            TextView statusText, LinearLayout headerLayout, ConstraintLayout layout, LinearLayout footerLayout,
            FrameLayout photoFrame, ConstraintLayout detailsLayout, ConstraintLayout infoLayout,
            LinearLayout tagsLayout, ConstraintLayout actionsLayout, ConstraintLayout statsLayout,
            LinearLayout bottomLayout, LinearLayout sideLayout, RelativeLayout overlayLayout,
            PagerRecyclerView photosPager, ViewPagerIndicator photoIndicator, ViewPagerIndicator highlightsIndicator,
            ConstraintLayout interestsLayout, ChipGroup interestsGroup, TextView bioText, TextView locationText,
            TextView occupationText, TextView educationText, TextView heightText, TextView weightText,
            TextView languageText, TextView religionText) {
        // Long runs of same-typed parameters mean a swapped argument compiles but shows data in
        // the wrong view. Examples are the six TextViews from titleText to statusText and the
        // eight from bioText to religionText.
        super(bindingComponent, root, localFieldCount);
        this.buttonBarrier = barrier;
        this.submitButton = button;
        this.buttonBar = buttonBar;
        this.dividerView = divider;
        this.searchField = searchText;
        this.leadingIcon = startIcon;
        this.trailingIcon = endIcon;
        this.closeIcon = closeIcon;
        this.shareIcon = shareIcon;
        this.favoriteIcon = favIcon;
        this.backIcon = backIcon;
        this.photoIcon = photoIcon;
        this.badgeIcon = badgeIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ageText = ageText;
        this.distanceText = distanceText;
        this.nameText = nameText;
        this.statusText = statusText;
        this.headerLayout = headerLayout;
        this.profileLayout = layout;
        this.footerLayout = footerLayout;
        this.photoContainer = photoFrame;
        this.detailsLayout = detailsLayout;
        this.infoLayout = infoLayout;
        this.tagsLayout = tagsLayout;
        this.actionsLayout = actionsLayout;
        this.statsLayout = statsLayout;
        this.bottomLayout = bottomLayout;
        this.sideLayout = sideLayout;
        this.overlayLayout = overlayLayout;
        // The pager is stored beside two separate ViewPagerIndicator fields, and the constructor
        // links neither indicator to the pager.
        this.photosPager = photosPager;
        this.photosIndicator = photoIndicator;
        this.highlightsIndicator = highlightsIndicator;
        this.interestsLayout = interestsLayout;
        this.interestChips = interestsGroup;
        this.bioText = bioText;
        this.locationText = locationText;
        this.occupationText = occupationText;
        this.educationText = educationText;
        this.heightText = heightText;
        this.weightText = weightText;
        this.languageText = languageText;
        this.religionText = religionText;
    }
}
