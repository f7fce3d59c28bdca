package app.picker

import app.ui.binding.FragmentContainerBinding6
import app.viewmodel.BaseFragment
import content.DialogContent
import app.navigation.DialogManager

class ListItemModel : BaseFragment<FragmentContainerBinding6>() {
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
