package app.config

import com.selvevan.grizzly.BR

/**
 * What a screen binds: its layout, the class of its view model, and the layout variable that
 * receives the view model.
 */
class ActivityBindingConfig<VM> @JvmOverloads constructor(
    val layoutId: Int,
    val viewModelClass: Class<VM>,
    val bindingVariableId: Int = BR.viewModel
) {

    /**
     * View models have a public no-argument constructor; each screen gets a new one.
     */
    fun createViewModel(): VM = viewModelClass.getDeclaredConstructor().newInstance()
}
