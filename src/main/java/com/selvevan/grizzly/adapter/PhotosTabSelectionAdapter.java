/*
 * Supplies a user's two photo tabs as ViewPager2 fragments, both built for the same other-user id.
 */
package com.selvevan.grizzly.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.support.UserDetailFragment;
import app.support.UserEventsFragment;

public class PhotosTabSelectionAdapter extends FragmentStateAdapter {

    private static final int RECENT = 0;
    private static final int PRIVATE = 1;

    /**
     * Positions index this array, so position 0 is RECENT, 1 is PRIVATE, and its length is the
     * page count.
     */
    private static final int[] TABS = new int[]{
            RECENT,
            PRIVATE
    };

    private final Long otherUserId;

    public PhotosTabSelectionAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, final Long otherUserId) {
        super(fragmentManager, lifecycle);
        this.otherUserId = otherUserId;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        final int tab = TABS[position];
        switch (tab) {
            default:
                return null;
            case RECENT: {
                // RECENT shows the user's events fragment, and PRIVATE below shows the user detail
                // fragment.
                final Fragment fragment = UserEventsFragment.newInstance(otherUserId);

                return fragment;
            }
            case PRIVATE: {
                final Fragment fragment = UserDetailFragment.newInstance(otherUserId);

                return fragment;
            }
        }

    }

    @Override
    public int getItemCount() {
        return TABS.length;
    }

}
