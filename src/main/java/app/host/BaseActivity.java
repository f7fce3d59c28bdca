/*
 * Base for data-bound screens: a subclass supplies a config, and onCreate creates the view model,
 * inflates the layout and binds the two. A BaseViewModel is attached to the activity and binding,
 * then gets each lifecycle callback after the activity's own. Any other view model is only bound
 * into the layout.
 */
package app.host;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.base.BaseViewModel;
import app.config.ActivityBindingConfig;

/**
 * A screen that binds the layout of its config, creates the config's view model, hands it to the
 * layout and passes the activity lifecycle on to it.
 */
public abstract class BaseActivity<B extends ViewDataBinding, VM> extends AppCompatActivity {

    private B binding;
    private VM viewModel;

    public abstract ActivityBindingConfig<VM> getLayoutConfig();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBindingConfig<VM> config = getLayoutConfig();
        // Called on every onCreate, so a recreated activity asks the config again for its view
        // model.
        viewModel = config.createViewModel();
        binding = DataBindingUtil.setContentView(this, config.getLayoutId());
        // The unchecked cast assumes the view model's binding type is B.
        if (viewModel instanceof BaseViewModel) {
            ((BaseViewModel<B>) viewModel).attach(this, null, binding);
        }
        // Set after attach, so binding expressions never see an unattached view model.
        binding.setVariable(config.getBindingVariableId(), viewModel);
        if (model() != null) {
            // onViewCreated follows onCreate at once, because the layout already exists at this
            // point.
            model().onCreate();
            model().onViewCreated();
        }
    }

    public B getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public Context getActivityContext() {
        return this;
    }

    /**
     * Makes the toolbar the action bar, with an up arrow that goes back.
     */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Up goes through onBackPressed, so it behaves like back rather than opening a parent
        // screen.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private BaseViewModel<?> model() {
        return viewModel instanceof BaseViewModel ? (BaseViewModel<?>) viewModel : null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (model() != null) model().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (model() != null) {
            model().onResume();
            model().onUserVisibilityChanged(true);
        }
        // The layout is first bound once the view model is set up and resumed, as on the first
        // frame drawn after resume.
        binding.executePendingBindings();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (model() != null) model().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (model() != null) model().onStop();
    }

    @Override
    protected void onDestroy() {
        if (model() != null) {
            // The view model is torn down before super.onDestroy, while the activity and its
            // binding are still intact.
            model().onViewDestroyed();
            model().onDestroy();
        }
        super.onDestroy();
    }
}
