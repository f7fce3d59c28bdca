/*
 * Binds a SearchBarBinding layout through BaseFragment and adds no behaviour.
 */
package app.viewmodel

import app.ui.binding.SearchBarBinding

class ExtraFragment : BaseFragment<SearchBarBinding>() {
}
