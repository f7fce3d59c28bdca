/*
 * Declares only an intent factory without extras and the layout config, which pairs the layout
 * with RecentMediaFragment as the view model class; the screen has no logic of its own.
 */
package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;

import com.selvevan.grizzly.R;

import app.config.ActivityBindingConfig;
import app.host.BaseActivity;
import app.ui.binding.StatefulGridBaseBinding;
import app.viewmodel.RecentMediaFragment;

/**
 * The recent photos sent in chats, to select and delete; RecentMediaFragment holds the grid.
 */
public class EditRecentMediaActivity extends BaseActivity<StatefulGridBaseBinding, RecentMediaFragment> {

    public static Intent createIntent(Context context) {
        return new Intent(context, EditRecentMediaActivity.class);
    }

    @Override
    public ActivityBindingConfig<RecentMediaFragment> getLayoutConfig() {
        return new ActivityBindingConfig<>(R.layout.edit_recent_media_activity, RecentMediaFragment.class);
    }
}
