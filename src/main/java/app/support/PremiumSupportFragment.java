/*
 * Shows the premium plans through BaseFragment, which builds the binding and the PremiumFragment2
 * view model from screenConfig. newInstance puts the opening source in the arguments, and
 * onViewCreated wires the buy button to purchase the selected plan.
 */
package app.support;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;

import android.os.Bundle;
import android.view.View;

import app.config.ActivityBindingConfig;
import app.ui.binding.PremiumViewModel;
import app.viewmodel.PremiumFragment2;

/**
 * The premium plans page inside the premium screen; the "source" argument says which feature sent
 * the user here, and the view model reads it.
 */
public class PremiumSupportFragment extends BaseFragment<PremiumViewModel, PremiumFragment2> {

    public static PremiumSupportFragment newInstance(PremiumOpenedEnum source) {
        Bundle args = new Bundle();
        // Stored as a Serializable under "source"; a null source is stored as null.
        args.putSerializable("source", source);
        PremiumSupportFragment fragment = new PremiumSupportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ActivityBindingConfig<PremiumFragment2> screenConfig() {
        return new ActivityBindingConfig<>(R.layout.fragment_premium, PremiumFragment2.class, BR.viewModel);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first, so the binding exists before the listener is set.
        super.onViewCreated(view, savedInstanceState);
        // The buy button binds no expression in the layout: it buys the selected plan.
        getBinding().actionButton.setOnClickListener(v -> getViewModel().purchaseSelectedPlan());
    }
}
