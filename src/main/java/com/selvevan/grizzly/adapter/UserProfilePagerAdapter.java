/*
 * Builds the list of encounter profiles that a view pager shows, one fragment per page, from a
 * shared encounter cache or from a single encounter when there is no cache. setEncounters copies a
 * subset of the cache into mEncounters according to the cache type, the grid type and whether the
 * session is premium. getCount and getItem read that list, and search and nearby caches get an
 * extra empty page at position 0. Paging towards the end asks the cache for more for premium
 * sessions, but new entries only show after refill rebuilds the list and notifies the pager.
 */
package com.selvevan.grizzly.adapter;

import app.util.SessionManager;

import app.cache.EncounterList;
import app.cache.NearbyEncounterList;
import app.cache.GridType;
import app.cache.SearchEncounterList;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selvevan.grizzly.entity.AccountBehaviorType;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.encounter.FeaturedEncounterUserEntity;
import com.selvevan.grizzly.entity.encounter.GlobalEncounterUserEntity;
import com.selvevan.grizzly.entity.encounter.HuntedEncounterUserEntity;
import com.selvevan.grizzly.entity.encounter.NewEncounterUserEntity;
import com.selvevan.grizzly.enums.EncountersCacheType;

import java.util.ArrayList;
import java.util.List;

import app.support.EncounterUserFragment;

public class UserProfilePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The filtered copy of the cache that page positions index into; it is rebuilt only by
     * setEncounters.
     */
    private final List<EncounterUserEntity> mEncounters = new ArrayList<>();

    private final EncounterList mCache;

    private final EncountersCacheType encountersCacheType;
    /**
     * The single encounter shown when there is no cache, and the fallback result of
     * getEncounter(long).
     */
    private EncounterUserEntity mEncounter;

    public UserProfilePagerAdapter(FragmentManager fm,
                                   EncounterList cache,
                                   EncounterUserEntity encounter,
                                   EncountersCacheType type,
                                   AccountBehaviorType accountBehaviorType) {
        super(fm);
        this.mCache = cache;
        this.mEncounter = encounter;
        this.encountersCacheType = type;
        // Without a cache the list stays empty and the pager shows one page for mEncounter.
        if (mCache != null) {
            setEncounters();
        }
    }

    private void setEncounters() {
        // Cleared first so that a refill replaces the previous entries instead of appending to
        // them.
        mEncounters.clear();

        // Global pages keep only entries whose class matches the grid type, so a NEW grid keeps
        // NewEncounterUserEntity items and drops global, hunted and featured ones. Each element is
        // added at most once, because only one grid type test can hold.
        if (this.encountersCacheType instanceof EncountersCacheType.GLOBAL_PAGE) {
            for(int i = 0; i<mCache.getEncounters().size(); i++){
                if(((EncountersCacheType.GLOBAL_PAGE) this.encountersCacheType).getGridType() == GridType.GLOBAL && mCache.getEncounters().get(i) instanceof GlobalEncounterUserEntity){
                    mEncounters.add((EncounterUserEntity) mCache.getEncounters().get(i));
                }
                if(((EncountersCacheType.GLOBAL_PAGE) this.encountersCacheType).getGridType() == GridType.NEW && mCache.getEncounters().get(i) instanceof NewEncounterUserEntity){
                    mEncounters.add((EncounterUserEntity) mCache.getEncounters().get(i));
                }
                if(((EncountersCacheType.GLOBAL_PAGE) this.encountersCacheType).getGridType() == GridType.HUNTED && mCache.getEncounters().get(i) instanceof HuntedEncounterUserEntity){
                    mEncounters.add((EncounterUserEntity) mCache.getEncounters().get(i));
                }
                if(((EncountersCacheType.GLOBAL_PAGE) this.encountersCacheType).getGridType() == GridType.FEATURED && mCache.getEncounters().get(i) instanceof FeaturedEncounterUserEntity){
                    mEncounters.add((EncounterUserEntity) mCache.getEncounters().get(i));
                }
            }
        } else if (!SessionManager.getInstance().getSession().isPremium() && encountersCacheType instanceof EncountersCacheType.VISITORS
                || !SessionManager.getInstance().getSession().isPremium() && encountersCacheType instanceof EncountersCacheType.ALBUMS_RECEIVED) {
            // Show only one element in the viewpager for non-subscribers
            if (!mCache.getEncounters().isEmpty()) {
                mEncounters.add(mCache.getEncounters().get(0));
            }
        } else if (!SessionManager.getInstance().getSession().isPremium() && encountersCacheType instanceof EncountersCacheType.GRID
                || !SessionManager.getInstance().getSession().isPremium() && encountersCacheType instanceof EncountersCacheType.DISCOVER_TAB) {
            // For example, a cache of 350 gives the first 200 entries and a cache of 150 gives all
            // 150.
            if(mCache.getEncounters().size() < 200) {
                // Add all if there are fewer than 200 elements
                mEncounters.addAll(mCache.getEncounters());
            }else {
                // Otherwise add the first 200 elements only
                for(int i = 0; i<200; i++){
                    mEncounters.add(mCache.getEncounters().get(i));
                }
            }
        } else {
            // append every element of the list
            mEncounters.addAll(mCache.getEncounters());
        }
    }

    @Override
    public int getCount() {
        if (mCache == null) {
            return 1;
        } else if (mCache instanceof SearchEncounterList ||
                mCache instanceof NearbyEncounterList) {
            // Search and nearby caches reserve position 0 for an empty page, so the count is one
            // more than the list and getItem shifts positions back by one.
            return mEncounters.size() + 1;
        } else {
            return mEncounters.size();
        }
    }

    public EncounterUserEntity getEncounter() {
        return mEncounter;
    }

    @Override
    public Fragment getItem(int position) {
        if (mCache != null) {
            // Runs before every page is built, so moving near the end of the loaded entries can
            // trigger a cache load.
            lazyLoad(position);

            if (mCache instanceof SearchEncounterList ||
                    mCache instanceof NearbyEncounterList) {
                if (position == 0) {
                    return EncounterUserFragment.newEmptyInstance();
                } else {
                    // Position 3, for example, shows mEncounters entry 2.
                    return EncounterUserFragment.newInstance(mEncounters.get(position - 1));
                }
            } else {
                return EncounterUserFragment.newInstance(mEncounters.get(position));
            }
        }else {
            // With no cache there is one page: the single encounter, or an empty page when none
            // was given.
            if(mEncounter != null){
                return EncounterUserFragment.newInstance(mEncounter);
            }else{
                return EncounterUserFragment.newEmptyInstance();
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every existing page on
        // notifyDataSetChanged, so refill and setEncounter also reach pages that were already
        // created.
        return POSITION_NONE;
    }

    /**
     * Only premium sessions load more. The threshold uses the cache's own count, not the filtered
     * list: a count of 10 gives 6, so positions 7 and up call loadMore, and a count of 3 clamps to
     * 0, so any position above 0 does. There is no check here for a load already in progress.
     */
    public void lazyLoad(int pos) {
        if (SessionManager.getInstance().getSession().isPremium()) {
            // Request more encounters when the position gets close to the end of the loaded ones
            int threshold = mCache.getCount() - 4;
            if (pos > (threshold > 0 ? threshold : 0)) {
                mCache.loadMore();
            }
        }
    }

    /**
     * Rebuilds the list from the current cache contents and notifies the pager; with no cache only
     * the notify runs, which rebuilds the single page.
     */
    public void refill() {
        if (mCache != null) {
            setEncounters();
        }
        notifyDataSetChanged();
    }

    /**
     * Changes what is shown only when there is no cache; otherwise it only affects the fallback of
     * getEncounter(long).
     */
    public void setEncounter(EncounterUserEntity encounter) {
        mEncounter = encounter;
        notifyDataSetChanged();
    }

    /**
     * Linear scan that returns the first entry with a matching id, or else mEncounter, which may
     * be null.
     */
    public EncounterUserEntity getEncounter(long id){
        for (int i = 0; i < mEncounters.size(); i++) {
            if (mEncounters.get(i).getId() == id) {
                return mEncounters.get(i);
            }
        }
        return mEncounter;
    }
}
