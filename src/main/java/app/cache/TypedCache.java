/*
 * Keeps one list controller per grid type in a static map; each is created on its first getCache
 * and kept until removeCache drops it. removeEntityFromAll walks every registered controller.
 */
package app.cache;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

import java.util.HashMap;
import java.util.Map;

public class TypedCache extends EncounterListController {
    private static final HashMap<GridType, TypedCache> instances = new HashMap<>();

    public static void removeEntityFromAll(EncounterUserEntity entity) {
        for (Map.Entry<GridType, TypedCache> instance : instances.entrySet()) {
            instance.getValue().removeEntity(entity);
        }
    }

    public static void removeCache(GridType cacheId) {
        // Only the map entry goes; the next getCache for that type builds a new controller.
        instances.remove(cacheId);
    }

    private TypedCache(GridType cacheId) {
        super(cacheId);
    }

    public static TypedCache getCache(GridType cacheId) {
        if (!instances.containsKey(cacheId)) {
            instances.put(cacheId, new TypedCache(cacheId));
        }
        return instances.get(cacheId);
    }
}
