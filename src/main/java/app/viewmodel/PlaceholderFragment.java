/*
 * Adds no members of its own; all behaviour comes from BaseFragment.
 */
package app.viewmodel;

import app.ui.binding.ScrollContentBinding;

public class PlaceholderFragment extends BaseFragment<ScrollContentBinding> {}
