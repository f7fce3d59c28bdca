package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.adapter.UnlockedAlbumsAdapter;

import app.config.ActivityBindingConfig;
import app.host.BaseActivity;
import app.ui.binding.TabsBinding;
import tabs.TabsViewModel;

/**
 * The albums other users unlocked for me, in two tabs (albums, explicit media). The header's model
 * is the screen's view model: its title, back, and the revoke-all control.
 */
public class UnlockedAlbumsActivity extends BaseActivity<TabsBinding, TabsViewModel> {

    private ViewPager pager;

    public static Intent createIntent(Context context) {
        return new Intent(context, UnlockedAlbumsActivity.class);
    }

    @Override
    public ActivityBindingConfig<TabsViewModel> getLayoutConfig() {
        return new ActivityBindingConfig<>(R.layout.activity_unlocked_albums, TabsViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewModel().setScreenTitle(getString(R.string.unlocked_albums));
        getViewModel().setContentVisible(true);
        pager = findViewById(R.id.pager_2);
        TabLayout tabs = findViewById(R.id.tab_layout_2);
        reloadAlbums();
        tabs.setupWithViewPager(pager);
    }

    /**
     * A new adapter builds both tabs again, so they load the access lists afresh (after a revoke).
     */
    public void reloadAlbums() {
        pager.setAdapter(new UnlockedAlbumsAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
    }
}
