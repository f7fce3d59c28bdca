/*
 * Shows encounter user profiles in a swipeable pager and relays callbacks from its pages and
 * dialogs to the EncounterDetailFragment view model. The static factories build launch intents
 * from up to three extras: "encounter" (a Parceler-wrapped entity), "cache" (an
 * EncountersCacheType) and "encounter_id". onCreate lays the window out edge to edge, pads the
 * frame and content for system bars, then fills the pager from the view model's adapter and jumps
 * to its stored position. Most of the remaining methods are one-line forwards into the view model.
 */
package com.selvevan.grizzly.activity;

import app.util.InsetsPaddingKtKt;
import app.util.WindowStyler;

import app.viewmodel.EncounterDetailFragment;

import app.cache.GridType;

import app.support.EncounterUserFragment;

import app.host.BaseActivity;

import app.ui.binding.HomeBinding;

import org.parceler.Parcels;

import app.config.ActivityBindingConfig;

import app.navigation.DialogManager;

import app.handler.ObservableContent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.encounter.FeaturedEncounterUserEntity;
import com.selvevan.grizzly.entity.encounter.GlobalEncounterUserEntity;
import com.selvevan.grizzly.entity.encounter.HuntedEncounterUserEntity;
import com.selvevan.grizzly.entity.encounter.NewEncounterUserEntity;
import com.selvevan.grizzly.enums.EncountersCacheType;

public class UserProfileActivity extends BaseActivity<HomeBinding, EncounterDetailFragment> implements ObservableContent, DialogManager {

    /**
     * Starts true: the profile content shows until the options sheet toggles it through getVisibleFlag.
     */
    public final ObservableBoolean loading = new ObservableBoolean(true);
    /**
     * Only read and written through isSwipeAllowed and setSwipeAllowed; pager paging is switched
     * separately by setSwipeEnabled.
     */
    private boolean swipeAllowed = false;

    /**
     * Carries no extras at all, unlike the other factories.
     */
    public static Intent createIntent(@NonNull Context context){
        return new Intent(context, UserProfileActivity.class);
    }

    public static Intent createIntentWithType(@NonNull Context context, @NonNull EncounterUserEntity encounterEntity, EncountersCacheType encountersCacheType){
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("encounter", Parcels.wrap(encounterEntity));
        intent.putExtra("cache", encountersCacheType);
        return intent;
    }

    /**
     * Passes only the numeric id under "encounter_id", with no entity and no cache type.
     */
    public static Intent createIdIntent(@NonNull Context context, long id) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("encounter_id", id);
        return intent;
    }

    public static Intent createVisitorsIntent(@NonNull Context context, @NonNull EncounterUserEntity encounterEntity){
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("encounter", Parcels.wrap(encounterEntity));
        intent.putExtra("cache", EncountersCacheType.VISITORS.INSTANCE);
        return intent;
    }

    /**
     * Grid and discover-tab launches set only the cache type and no entity.
     */
    public static Intent createGridIntent(@NonNull Context context){
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("cache", EncountersCacheType.GRID.INSTANCE);
        return intent;
    }

    public static Intent createDiscoverTabIntent(@NonNull Context context){
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("cache", EncountersCacheType.DISCOVER_TAB.INSTANCE);
        return intent;
    }

    public static Intent createDiscoverIntent(@NonNull Context context, @NonNull EncounterUserEntity encounterEntity){
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("encounter", Parcels.wrap(encounterEntity));
        intent.putExtra("cache", EncountersCacheType.DISCOVER_TAB.INSTANCE);
        return intent;
    }

    public static Intent createFavoriteIntent(@NonNull Context context, @NonNull EncounterUserEntity encounterEntity){
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("encounter", Parcels.wrap(encounterEntity));
        intent.putExtra("cache", EncountersCacheType.FAVORITE.INSTANCE);
        return intent;
    }

    /**
     * The grid type follows the entity's runtime class, tested in this order; a
     * HuntedEncounterUserEntity, for example, gets GLOBAL_PAGE(GridType.HUNTED), and any class
     * matching none of the four checks gets GRID.INSTANCE.
     */
    public static Intent createGlobalIntent(@NonNull Context context, @NonNull EncounterUserEntity encounterEntity) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("encounter", Parcels.wrap(encounterEntity));
        if (encounterEntity instanceof GlobalEncounterUserEntity) {
            intent.putExtra("cache", new EncountersCacheType.GLOBAL_PAGE(GridType.GLOBAL));
        } else if (encounterEntity instanceof NewEncounterUserEntity) {
            intent.putExtra("cache", new EncountersCacheType.GLOBAL_PAGE(GridType.NEW));
        } else if (encounterEntity instanceof HuntedEncounterUserEntity) {
            intent.putExtra("cache", new EncountersCacheType.GLOBAL_PAGE(GridType.HUNTED));
        } else if (encounterEntity instanceof FeaturedEncounterUserEntity) {
            intent.putExtra("cache", new EncountersCacheType.GLOBAL_PAGE(GridType.FEATURED));
        } else {
            //fallback for encounters outside the global grid
            intent.putExtra("cache", EncountersCacheType.GRID.INSTANCE);
        }
        return intent;
    }

    /**
     * Puts only the bottom edge of the navigation bar insets into bottom padding and keeps the other
     * three paddings. The same insets object is returned, so it is what gets dispatched further.
     */
    private static WindowInsetsCompat applyBottomPadding(View view, WindowInsetsCompat insets) {
        // Only the navigation-bar inset type is read, so status-bar or keyboard insets do not
        // change this padding.
        Insets navBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        view.setPadding(view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                navBar.bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    /**
     * Returns true here; a subclass can override it to change the result.
     */
    protected boolean shouldShowToolbar() {
        return true;
    }

    /**
     * Returns the same loading instance each time, so anything observing it sees later set calls.
     */
    @Override
    public ObservableBoolean getVisibleFlag() {
        return loading;
    }

    @Override
    public void onEncounterUpdated(EncounterUserEntity encounterEntity) {
        getViewModel().bindEncounter(encounterEntity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with RESULT_OK dismisses; any other code or result goes to super
        // alone.
        if (requestCode == 101 && resultCode == RESULT_OK)
            getViewModel().onDismissRequested();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window goes edge to edge before super.onCreate. The binding and view model are only touched
        // after super returns.
        WindowStyler.setEdgeToEdgeLayout(getWindow());
        super.onCreate(savedInstanceState);
        InsetsPaddingKtKt.applyInsetsPadding(getBinding().frameContainer, true, false, false, false, false, true);

        // Apply the bottom inset as padding to the content layout
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().contentLayout, (v, insets) -> {
            return applyBottomPadding(v, insets);
        });

        // Must run after super.onCreate, because it reads both the binding and the view model.
        setupViewPager();
        // Passing null for the other three positions clears any top, right or bottom compound
        // drawable on the label.
        getBinding().includedToolbar.labelView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, 2131231283), null, null, null);
    }

    public void setSwipeAllowed(boolean swipeAllowed) {
        this.swipeAllowed = swipeAllowed;
    }

    /**
     * Takes a View so it fits a click handler signature; the argument itself is not read.
     */
    public void showOptions(View view){
        getViewModel().showMoreOptions();
    }

    public boolean isSwipeAllowed() {
        return swipeAllowed;
    }

    @Override
    public void setSwipeEnabled(boolean isEnabled) {
        // Switches paging on the pager itself, independent of the swipeAllowed field.
        getBinding().pager.setPagingEnabled(isEnabled);
    }

    @Override
    public void onEncounterAction(EncounterUserFragment fragment) {
        getViewModel().setActionListener(fragment);
    }

    @Override
    public void onRefresh() {
        getViewModel().onLikeClicked();
    }

    public void onShowNext() {
        getViewModel().onEmoticonClicked();
    }

    @Override
    public void show(@NonNull Fragment fragment, String title, int position) {
        // Replaces whatever fragment is in that container and records the transaction on the back
        // stack under title, so Back pops it.
        getSupportFragmentManager().beginTransaction().setTransition(4099).replace(2131427839, fragment).addToBackStack(title).commit();
    }

    @Override
    public ActivityBindingConfig<EncounterDetailFragment> getLayoutConfig() {
        // Pairs the layout resource with the view model class that BaseActivity creates.
        return new ActivityBindingConfig<>(2131624022, EncounterDetailFragment.class);
    }

    @Override
    public void finishIfEmptyFavorites() {
        getViewModel().finishIfEmptyFavorites();
    }

    @Override
    public void showHighlight() {
        getBinding().iconRight.setBackground(ContextCompat.getDrawable(this, 2131230879));
        // The animator animates nothing; it only serves as a 100 ms timer before the end listener
        // restores the background.
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f).setDuration(100);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after a cancel, so the background is restored
                // in that case too.
                getBinding().iconRight.setBackground(ContextCompat.getDrawable(UserProfileActivity.this, 2131231458));
            }
        });
        anim.start();
    }

    private void setupViewPager() {
        // The dimension is a float in pixels; the cast truncates it to whole pixels.
        getBinding().pager.setPageMargin((int) getResources().getDimension(2131165403));
        getBinding().pager.setAdapter(getViewModel().createPagerAdapter());
        getBinding().pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Each page change closes both panels, so a panel opened on one profile does not
                // stay open on the next.
                getViewModel().closeLikePanel();
                getViewModel().closeMessagePanel();
            }
        });

        // -1 means no stored position; the pager then stays on its default first item.
        if (getViewModel().getCurrentPosition() != -1)
            getBinding().pager.setCurrentItem(getViewModel().getCurrentPosition());
    }
}
