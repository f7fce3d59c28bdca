package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selvevan.grizzly.R;

import app.config.ActivityBindingConfig;
import app.host.BaseActivity;
import app.ui.binding.VideoBindingBase;
import app.viewmodel.SnapUrlFragment;

/**
 * Plays one video message; the header ("sent" / "opened") is the screen's title.
 */
public class SnapVideoActivity extends BaseActivity<VideoBindingBase, SnapUrlFragment> {

    public static Intent createIntent(Context context, String videoUrl, String headerText) {
        Intent intent = new Intent(context, SnapVideoActivity.class);
        intent.putExtra("snap_url", videoUrl);
        intent.putExtra("header_text", headerText);
        return intent;
    }

    @Override
    public ActivityBindingConfig<SnapUrlFragment> getLayoutConfig() {
        return new ActivityBindingConfig<>(R.layout.activity_snap_video, SnapUrlFragment.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String header = getIntent().getStringExtra("header_text");
        if (header != null) {
            setTitle(header);
        }
    }
}
