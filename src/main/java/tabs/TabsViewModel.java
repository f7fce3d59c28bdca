/*
 * Exposes one observable StatefulLayout state for a tabbed screen's header, starting at CONTENT.
 * Views bound to it follow whatever value is later set on the field.
 */
package tabs;

import androidx.databinding.ObservableField;

import com.selvevan.grizzly.view.StatefulLayout;

import app.ui.binding.TabsBinding;
import app.viewmodel.BaseFragment;

/**
 * A tabbed screen's view model: what its header's stateful layout shows. It is also the model of
 * the screen's included header, which takes a BaseFragment.
 */
public class TabsViewModel extends BaseFragment<TabsBinding> {

    private final ObservableField<StatefulLayout.State> tabState = new ObservableField<>(StatefulLayout.State.CONTENT);

    public ObservableField<StatefulLayout.State> getTabState() {
        return tabState;
    }
}
