/*
 * Differs from its parent only in the grid type; the layout, the view model and the reload are
 * inherited.
 */
package app.albums;

import app.cache.GridType;

/**
 * Second tab of the unlocked albums screen: the users whose private albums I received access to.
 */
public class UnlockedMediaFragment extends UnlockedAlbumsFragment {

    public static UnlockedMediaFragment newInstance() {
        return withGridType(new UnlockedMediaFragment(), GridType.ALBUMS_RECEIVED);
    }
}
