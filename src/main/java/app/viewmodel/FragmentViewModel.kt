package app.viewmodel

import app.ui.binding.FragmentContainerBinding3

/**
 * Adds no members; all behaviour comes from BaseFragment typed with FragmentContainerBinding3.
 */
class FragmentViewModel : BaseFragment<FragmentContainerBinding3>()
