/*
 * Pages the grid tabs, whose order comes from the session preferences when the adapter is built.
 * It keeps the latest fragment for each tab type so callers can reach it by position. getItem
 * builds a new fragment for a tab type, and instantiateItem records whatever fragment the pager
 * actually shows. That includes fragments restored from saved state without a getItem call.
 * getFragmentBy reads that map.
 */
package com.selvevan.grizzly.adapter;

import app.util.SessionManager;

import app.cache.GridType;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.entity.GridTabType;

import java.util.HashMap;
import java.util.List;

import app.support.DiscoverFragment;
import app.support.GridFragment;
import app.support.NearbyFragment;

public class GridPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Read in the constructor; its size is the page count and its order maps positions to tab
     * types.
     */
    private final List<GridTabType> titles;
    /**
     * Keyed by tab type, so a list that names a type twice keeps only the fragment stored last.
     */
    private final HashMap<GridTabType, Fragment> fragments;

    public GridPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.titles = SessionManager.getInstance().getPreferences().getGridTabs();
        this.fragments = new HashMap<>();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        final GridTabType type = titles.get(position);
        // Each known type maps to one fragment, with HOT using the HUNTED grid; any other type
        // throws IllegalArgumentException.
        switch (type) {
            default:
                throw new IllegalArgumentException();
            case NEARBY: {
                final NearbyFragment fragment = new NearbyFragment();
                fragments.put(GridTabType.NEARBY, fragment);
                return fragment;
            }
            case GLOBAL: {
                final GridFragment fragment = GridFragment.newInstance(GridType.GLOBAL);
                fragments.put(GridTabType.GLOBAL, fragment);
                return fragment;
            }
            case NEW: {
                final GridFragment fragment = GridFragment.newInstance(GridType.NEW);
                fragments.put(GridTabType.NEW, fragment);
                return fragment;
            }
            case HOT: {
                final GridFragment fragment = GridFragment.newInstance(GridType.HUNTED);
                fragments.put(GridTabType.HOT, fragment);
                return fragment;
            }
            case FEATURED: {
                final GridFragment fragment = GridFragment.newInstance(GridType.FEATURED);
                fragments.put(GridTabType.FEATURED, fragment);
                return fragment;
            }
            case DISCOVER: {
                final DiscoverFragment fragment = new DiscoverFragment();
                fragments.put(GridTabType.DISCOVER, fragment);
                return fragment;
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title comes from the tab type's string resource, resolved through the application
        // context.
        final String title = GrizzlyApplication.getAppContext().getResources().getString(titles.get(position).getStringRes());
        return title;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The base class may return a fragment restored from saved state without calling getItem,
        // so the map is refreshed here too.
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);

        final GridTabType type = titles.get(position);
        switch (type) {
            case NEARBY: {
                fragments.put(GridTabType.NEARBY, fragment);
                break;
            }
            case GLOBAL: {
                fragments.put(GridTabType.GLOBAL, fragment);
                break;
            }
            case NEW: {
                fragments.put(GridTabType.NEW, fragment);
                break;
            }
            case HOT: {
                fragments.put(GridTabType.HOT, fragment);
                break;
            }
            case FEATURED: {
                fragments.put(GridTabType.FEATURED, fragment);
                break;
            }
            case DISCOVER: {
                fragments.put(GridTabType.DISCOVER, fragment);
                break;
            }
            default:
                throw new IllegalArgumentException();
        }

        return fragment;
    }


    /**
     * Returns null for a position whose tab type has not been created or instantiated yet.
     */
    public Fragment getFragmentBy(int position) {
        final GridTabType tabType = titles.get(position);
        return fragments.get(tabType);
    }

}
