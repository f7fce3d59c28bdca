/*
 * Keeps one lazily created list controller for the ALBUMS_RECEIVED grid type; release also clears
 * the static reference, so the next getInstance builds a new controller.
 */
package app.cache;

public class AlbumsReceivedCache extends EncounterListController {
    private static AlbumsReceivedCache instance;

    public AlbumsReceivedCache() {
        super(GridType.ALBUMS_RECEIVED);
    }

    public static void clearInstance() {
        if (instance != null)
            instance.release();
    }

    public static AlbumsReceivedCache getInstance() {
        if (instance == null) {
            instance = new AlbumsReceivedCache();
        }
        return instance;
    }

    @Override
    public void release() {
        super.release();
        // Any instance's release clears the shared reference, not only the singleton's.
        instance = null;
    }
}
