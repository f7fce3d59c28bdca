// Stand-in for the data binding runtime's MergedDataBinderMapper (the runtime AAR is not served):
// asks each mapper of the app and of its libraries in turn.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * convertBrIdToString is not overridden here, so it always gives null, while the runtime's merged
 * mapper asks each of its mappers in turn.
 */
public class MergedDataBinderMapper extends DataBinderMapper {

    private final Set<Class<? extends DataBinderMapper>> added = new HashSet<>();
    private final List<DataBinderMapper> mappers = new ArrayList<>();
    private final List<String> pendingFeatures = new ArrayList<>();

    public void addMapper(DataBinderMapper mapper) {
        if (added.add(mapper.getClass())) {
            mappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    /** Adds the mapper of a module by its package, loaded when first needed. */
    protected void addMapper(String packageName) {
        pendingFeatures.add(packageName + ".DataBinderMapperImpl");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        do {
            for (DataBinderMapper mapper : mappers) {
                ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
                if (binding != null) {
                    return binding;
                }
            }
        } while (loadFeatures());
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        do {
            for (DataBinderMapper mapper : mappers) {
                ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
                if (binding != null) {
                    return binding;
                }
            }
        } while (loadFeatures());
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        do {
            for (DataBinderMapper mapper : mappers) {
                int id = mapper.getLayoutId(tag);
                if (id != 0) {
                    return id;
                }
            }
        } while (loadFeatures());
        return 0;
    }

    /** Loads the mappers named by addMapper(String) that are on the class path; true if any. */
    private boolean loadFeatures() {
        boolean loaded = false;
        for (String className : new ArrayList<>(pendingFeatures)) {
            pendingFeatures.remove(className);
            try {
                Class<?> type = Class.forName(className);
                if (DataBinderMapper.class.isAssignableFrom(type)) {
                    addMapper((DataBinderMapper) type.getDeclaredConstructor().newInstance());
                    loaded = true;
                }
            } catch (ReflectiveOperationException notInThisBuild) {
                // A module whose mapper is not built has no layouts to bind.
            }
        }
        return loaded;
    }
}
