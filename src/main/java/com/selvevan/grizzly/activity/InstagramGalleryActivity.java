/*
 * Opens a swipeable photo pager under a toolbar. The photo list and the start page arrive as
 * intent extras, and the view model supplies the start position. The activity itself only sets the
 * page margin and jumps to the requested page.
 */
package com.selvevan.grizzly.activity;

import app.viewmodel.InstagramPhotosViewModel;

import app.config.ActivityBindingConfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity;

import app.ui.binding.ViewPagerBinding;

import java.util.ArrayList;

import org.parceler.Parcels;

import app.ui.base.BaseToolbarActivity;

public class InstagramGalleryActivity extends BaseToolbarActivity<ViewPagerBinding, InstagramPhotosViewModel> {

    /**
     * All photos travel as one wrapped extra under "photos". "start_position" selects the first
     * page shown.
     */
    public static Intent createIntent(Context context, ArrayList<InstagramPhotoEntity> photos, int position) {
        Intent instagramIntent = new Intent(context, InstagramGalleryActivity.class);
        instagramIntent.putExtra("photos", Parcels.wrap(photos));
        instagramIntent.putExtra("start_position", position);
        return instagramIntent;
    }

    @Override
    public ActivityBindingConfig<InstagramPhotosViewModel> getLayoutConfig() {
        return new ActivityBindingConfig<>(2131623994, InstagramPhotosViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(getBinding().toolbarInclude.toolbar);
        setupViewPager();
    }

    /**
     * The margin dimension is cast to int, dropping any fraction of a pixel. A start position of
     * -1 leaves the pager on its default page. Any other value moves the pager to that index, so 3
     * opens the fourth photo directly.
     */
    private void setupViewPager() {
        getBinding().pager.setPageMargin((int) (getResources().getDimension(2131165420)));

        if (getViewModel().getStartPosition() != -1) {
            getBinding().pager.setCurrentItem(getViewModel().getStartPosition());
        }
    }
}
