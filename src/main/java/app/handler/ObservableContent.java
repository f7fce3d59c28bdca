/*
 * Lets profile pages talk to their host without knowing its class: pages report encounter updates
 * and actions through it, and switch swiping or ask for a refresh.
 */
package app.handler;

import androidx.databinding.ObservableBoolean;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

import app.support.EncounterUserFragment;

/**
 * The profile screen's host, as the profile pages and the screen's binding see it: its
 * visibility flag (the details sheet), paging, and what a page reports back.
 */
public interface ObservableContent {

    /** Whether the profile content is shown at all. */
    ObservableBoolean getVisibleFlag();

    void onEncounterUpdated(EncounterUserEntity encounterEntity);

    /**
     * The page passes itself, so the host can tell which page acted.
     */
    void onEncounterAction(EncounterUserFragment fragment);

    void setSwipeEnabled(boolean isEnabled);

    void onRefresh();

    void finishIfEmptyFavorites();

    void showHighlight();
}
