package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.adapter.UnlockedAlbumsAdapter;

/**
 * The albums other users unlocked for me, in two tabs (albums, explicit media).
 */
public class UnlockedAlbumsActivity extends AppCompatActivity {

    private ViewPager pager;

    public static Intent createIntent(Context context) {
        return new Intent(context, UnlockedAlbumsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlocked_albums);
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
