// Stand-in for the data binding runtime's DataBinderMapper (the runtime AAR is not served):
// maps a layout id to its generated binding class. The app's mapper overrides only the
// getDataBinder pair and collectDependencies.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    /**
     * Gives 0 for any tag in this stub, while the runtime leaves this method abstract for each
     * mapper to implement.
     */
    public int getLayoutId(String tag) {
        return 0;
    }

    public String convertBrIdToString(int id) {
        return null;
    }
}
