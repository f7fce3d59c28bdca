/*
 * Holds a single lazily built list controller for the VISITOR grid type; release drops the static
 * reference, so the following getInstance starts over with a new controller.
 */
package app.cache;

public class VisitorCache extends EncounterListController {
    private static VisitorCache instance;

    private VisitorCache() {
        super(GridType.VISITOR);
    }

    public static void clearInstance() {
        if (instance != null)
            instance.release();
    }

    public static VisitorCache getInstance() {
        if (instance == null) {
            instance = new VisitorCache();
        }
        return instance;
    }

    @Override
    public void release() {
        super.release();
        instance = null;
    }
}
