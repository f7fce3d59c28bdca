package app.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.base.BaseViewModel;
import app.config.ActivityBindingConfig;

/**
 * A fragment screen: inflates the layout of its config, creates the config's view model, hands it
 * to the layout and passes the fragment lifecycle on to it.
 */
public abstract class BaseFragment<B extends ViewDataBinding, VM> extends Fragment {

    private B binding;
    private VM viewModel;

    public abstract ActivityBindingConfig<VM> screenConfig();

    /** The view model is made with the fragment, so a screen's onCreate can already hand it what it needs. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = screenConfig().createViewModel();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityBindingConfig<VM> config = screenConfig();
        boolean created = binding == null;
        binding = DataBindingUtil.inflate(inflater, config.getLayoutId(), container, false);
        if (viewModel instanceof BaseViewModel) {
            ((BaseViewModel<B>) viewModel).attach(requireActivity(), this, binding);
        }
        binding.setVariable(config.getBindingVariableId(), viewModel);
        if (created && model() != null) model().onCreate();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (model() != null) model().onViewCreated();
    }

    public B getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    private BaseViewModel<?> model() {
        return viewModel instanceof BaseViewModel ? (BaseViewModel<?>) viewModel : null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (model() != null) model().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (model() != null) {
            model().onResume();
            model().onUserVisibilityChanged(!isHidden());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (model() != null) model().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (model() != null) model().onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (model() != null) {
            model().onHiddenStateChanged(hidden);
            model().onUserVisibilityChanged(!hidden);
        }
    }

    @Override
    public void onDestroyView() {
        if (model() != null) model().onViewDestroyed();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (model() != null) model().onDestroy();
        super.onDestroy();
    }
}
