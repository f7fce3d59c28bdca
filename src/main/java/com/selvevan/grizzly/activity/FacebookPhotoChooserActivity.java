/*
 * Shows one album's photos: the intent carries the album name and id, and the name becomes the
 * title. The view model does the loading and the choosing, and it also receives activity results,
 * so a log-in it starts can report back.
 */
package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selvevan.grizzly.R;

import app.config.ActivityBindingConfig;
import app.host.BaseActivity;
import app.ui.binding.StatefulListBinding;
import app.viewmodel.ItemsViewModel;

/**
 * The photos of one Facebook album; ItemsViewModel returns the chosen one as "photo_url".
 */
public class FacebookPhotoChooserActivity extends BaseActivity<StatefulListBinding, ItemsViewModel> {

    public static Intent newIntent(Context context, String albumName, String albumId) {
        Intent intent = new Intent(context, FacebookPhotoChooserActivity.class);
        intent.putExtra("album_name", albumName);
        intent.putExtra("album_id", albumId);
        return intent;
    }

    @Override
    public ActivityBindingConfig<ItemsViewModel> getLayoutConfig() {
        return new ActivityBindingConfig<>(R.layout.activity_facebook_photo_chooser, ItemsViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String albumName = getIntent().getStringExtra("album_name");
        // Without a name the default title stays in place.
        if (albumName != null) {
            setTitle(albumName);
        }
    }

    /**
     * The Facebook log-in the view model may start reports back here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is handed on after the framework's own
        // dispatch.
        getViewModel().onActivityResult(requestCode, resultCode, data);
    }
}
