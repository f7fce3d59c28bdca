/*
 * Fragment base bound to ToolbarContainerBinding that adds no members of its own.
 */
package app.viewmodel;

import app.ui.binding.ToolbarContainerBinding;

public class ToolbarModel extends BaseFragment<ToolbarContainerBinding> {

}
