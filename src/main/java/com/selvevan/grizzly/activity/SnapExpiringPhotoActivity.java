package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;

import com.selvevan.grizzly.R;

import app.config.ActivityBindingConfig;
import app.host.BaseActivity;
import app.ui.binding.ProgressImageBinding;
import app.viewmodel.SnapFragment;

/**
 * Shows one snap or expiring photo under its header; SnapFragment runs the progress bar and
 * closes the screen.
 */
public class SnapExpiringPhotoActivity extends BaseActivity<ProgressImageBinding, SnapFragment> {

    public static Intent createIntent(Context context, String snapUrl, String headerText) {
        Intent intent = new Intent(context, SnapExpiringPhotoActivity.class);
        intent.putExtra("snap_url", snapUrl);
        intent.putExtra("header_text", headerText);
        return intent;
    }

    @Override
    public ActivityBindingConfig<SnapFragment> getLayoutConfig() {
        return new ActivityBindingConfig<>(R.layout.activity_snap_expiring_photo, SnapFragment.class);
    }
}
