package app.viewmodel

import app.ui.binding.SimpleFragmentBinding

/**
 * Adds no members; all behaviour comes from BaseFragment typed with SimpleFragmentBinding.
 */
class FragmentViewModel : BaseFragment<SimpleFragmentBinding>()
