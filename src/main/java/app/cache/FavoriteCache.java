package app.cache;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

/**
 * Lazily created singleton; release() drops the shared instance, so the next getInstance() builds
 * a fresh, empty cache.
 */
public class FavoriteCache extends EncounterListController {
    private static FavoriteCache instance;

    private FavoriteCache() {
        super(GridType.FAVORITE);
    }

    public static void clearInstance() {
        if (instance != null)
            instance.release();
    }

    public static FavoriteCache getInstance() {
        if (instance == null) {
            instance = new FavoriteCache();
        }
        return instance;
    }

    /**
     * A user who is no longer a favourite leaves the list; a favourite one is replaced in place.
     */
    public void updateFavorite(EncounterUserEntity entity) {
        if (entity.isFavorite()) {
            replaceEntity(entity);
        } else {
            removeEntity(entity);
        }
    }

    @Override
    public void release() {
        super.release();
        // Cleared after super.release() so a later getInstance() never hands back the released
        // object.
        instance = null;
    }
}
