/*
 * Lists report reasons for a reported user in a recycler view, with ReportUserViewModel supplying
 * the reasons and the current selection. Tapping a row passes that row's position and the user id
 * from the arguments to setSelectedReason. The hosting ReportUserActivity is set as report handler
 * before the adapter is built.
 */
package app.support;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.BR;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.activity.ReportUserActivity;
import com.selvevan.grizzly.adapter.ReportUserReasonAdapter;

import java.util.Objects;

import app.config.ActivityBindingConfig;
import app.ui.binding.ButtonListBinding;
import app.viewmodel.ReportUserViewModel;

public class ReportReasonListFragment extends BaseFragment<ButtonListBinding, ReportUserViewModel> {

    /**
     * The position is the tapped row's index in the adapter, and the view is not used.
     */
    private void onReasonClick(long reportedUserId, View v, int position) {
        getViewModel().setSelectedReason(position, reportedUserId);
    }

    public static ReportReasonListFragment newInstance(long reportedUserId) {
        Bundle args = new Bundle();
        args.putLong("reported_user_id", reportedUserId);
        ReportReasonListFragment fragment = new ReportReasonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ActivityBindingConfig<ReportUserViewModel> screenConfig() {
        return new ActivityBindingConfig<>(R.layout.screen_list_button, ReportUserViewModel.class, BR.viewModel);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException unless the host activity is a ReportUserActivity.
        getViewModel().setReportHandler((ReportUserActivity) getActivity());

        // The adapter gets the reason list and the selected reason once, when the view is created.
        ReportUserReasonAdapter reportUserReasonAdapter = new ReportUserReasonAdapter(requireContext(), getViewModel().getReportReasons(), getViewModel().getSelectedReason());
        // Read here and captured by the click lambda, so every row click reports this same id.
        long reportedUserId = Objects.requireNonNull(getArguments()).getLong("reported_user_id");
        reportUserReasonAdapter.setClickListener((v, position) -> onReasonClick(reportedUserId, v, position));
        getBinding().recyclerView.setAdapter(reportUserReasonAdapter);
    }

}
