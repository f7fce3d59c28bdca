/*
 * Declares a BaseFragment bound to OptionsBinding that adds no members of its own.
 */
package app.viewmodel

import app.ui.binding.OptionsBinding

class EmptyViewModel : BaseFragment<OptionsBinding>() {

}
