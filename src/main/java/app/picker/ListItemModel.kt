package app.picker

import app.item.GridItem
import app.ui.binding.FragmentContainerBinding6
import app.viewmodel.BaseFragment
import content.DialogContent
import app.navigation.DialogManager

/**
 * Contact support's model, and the upload progress cell of the recent media grid (a GridItem).
 */
class ListItemModel : BaseFragment<FragmentContainerBinding6>(), GridItem {
    private var actionHandler: DialogManager? = null

    fun submit() {
        // Does nothing until a handler is bound.
        actionHandler?.show(DialogContent.create(), null, -1)
    }

    /**
     * Passing null unbinds, making submit() a no-op.
     */
    fun bindActionHandler(handler: DialogManager?) {
        actionHandler = handler
    }
}
