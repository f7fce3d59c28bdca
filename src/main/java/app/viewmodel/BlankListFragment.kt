/*
 * Declares a fragment on ButtonTextBinding that adds nothing to BaseFragment.
 */
package app.viewmodel

import app.ui.binding.ButtonTextBinding

class BlankListFragment : BaseFragment<ButtonTextBinding>()
