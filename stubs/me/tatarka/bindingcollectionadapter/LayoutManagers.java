// Stand-in for binding-collection-adapter v1's LayoutManagers (v1 is not served): layout managers
// that a binding sets on a RecyclerView.
package me.tatarka.bindingcollectionadapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LayoutManagers {

    public interface LayoutManagerFactory {
        RecyclerView.LayoutManager create(RecyclerView recyclerView);
    }

    public static LayoutManagerFactory linear() {
        return recyclerView -> new LinearLayoutManager(recyclerView.getContext());
    }
}
