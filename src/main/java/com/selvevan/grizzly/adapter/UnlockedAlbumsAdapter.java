/*
 * Pages two fragments, unlocked albums and explicit media, with titles taken from string
 * resources.
 */
package com.selvevan.grizzly.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;

import org.jetbrains.annotations.NotNull;

import app.albums.UnlockedAlbumsFragment;
import app.albums.UnlockedMediaFragment;

public class UnlockedAlbumsAdapter extends FragmentStatePagerAdapter {

    /**
     * Its length is the page count, and a position indexes it for that tab's title.
     */
    private final int[] titles = new int[]{R.string.unlocked_albums, R.string.explicit};

    public UnlockedAlbumsAdapter(@NonNull @NotNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        // Position 0 is the albums page and every other position is the media page; each call
        // makes a new fragment.
        if (position == 0) {
            return UnlockedAlbumsFragment.newInstance();
        } else {
            return UnlockedMediaFragment.newInstance();
        }

    }

    @Override
    public CharSequence getPageTitle(int position) {
        final int title = titles[position];
        // Resolved through the application context rather than one passed in.
        final String stringTitle = GrizzlyApplication.getAppContext().getResources().getString(title);
        return stringTitle;
    }
}
