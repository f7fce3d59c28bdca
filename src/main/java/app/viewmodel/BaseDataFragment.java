/*
 * Gives binding-based fragments typed access to their host activity as an OnboardingView, failing
 * fast with a descriptive ClassCastException when the host does not implement it.
 */
package app.viewmodel;

import androidx.databinding.ViewDataBinding;

import app.callback.OnboardingView;

public abstract class BaseDataFragment<T extends ViewDataBinding> extends BaseFragment<T> {
    protected OnboardingView getHostCallbacks() {
        try {
            return ((OnboardingView) getActivity());
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass().toString() + " must implement " + OnboardingView.class.toString());
        }
    }
}
