/*
 * Keeps one lazily created list controller for the ALBUMS_UNLOCKED_FOR grid type. Releasing it
 * also forgets the static reference, so a later getInstance builds a new controller instead of
 * returning the released one.
 */
package app.cache;

public class AlbumsUnlockedCache extends EncounterListController {
    private static AlbumsUnlockedCache instance;

    public static void clearInstance() {
        if (instance != null)
            instance.release();
    }

    public static AlbumsUnlockedCache getInstance() {
        if (instance == null) {
            instance = new AlbumsUnlockedCache();
        }
        return instance;
    }


    public AlbumsUnlockedCache() {
        super(GridType.ALBUMS_UNLOCKED_FOR);
    }

    @Override
    public void release() {
        super.release();
        instance = null;
    }
}
