/*
 * Shows screen_view_model1 bound to ActionsViewModel and passes permission results to the view
 * model after the base class has handled them. It carries no arguments and keeps no other state.
 */
package app.support;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.BR;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.config.ActivityBindingConfig;
import app.ui.binding.ViewModelBinding4;
import app.viewmodel.ActionsViewModel;

public class ResultFragment extends BaseFragment<ViewModelBinding4, ActionsViewModel> {

    public static ResultFragment newInstance() {
        Bundle args = new Bundle();
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ActivityBindingConfig<ActionsViewModel> screenConfig() {
        return new ActivityBindingConfig<>(R.layout.screen_view_model1, ActionsViewModel.class, BR.viewModel);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The view model receives the same request code, permission names and grant results.
        getViewModel().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
