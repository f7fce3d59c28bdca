package tabs;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.selvevan.grizzly.view.StatefulLayout;

/** A tabbed screen's state: what its header's stateful layout shows. */
public class TabsViewModel extends BaseObservable {

    private final ObservableField<StatefulLayout.State> tabState = new ObservableField<>(StatefulLayout.State.CONTENT);

    public ObservableField<StatefulLayout.State> getTabState() {
        return tabState;
    }
}
