/*
 * Asks a yes-or-no follow-up about a report and sends it through the UserReportFragment view
 * model. The reason and reported user id come from the arguments. The second button sends the
 * report with true and the first with false. The hosting ReportUserActivity is set as reporter
 * before either button is wired.
 */
package app.support;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.BR;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.activity.ReportUserActivity;
import com.selvevan.grizzly.enums.UserReportReasonsV2Enum;

import java.util.Objects;

import app.config.ActivityBindingConfig;
import app.ui.binding.TwoButtonsBinding;
import app.viewmodel.UserReportFragment;

public class ReportReasonFragment extends BaseFragment<TwoButtonsBinding, UserReportFragment> {

    private void onYesClick(UserReportReasonsV2Enum reason, long reportedUserId, View v) {
        // Sends the report with the flag set to true; the view is not used.
        getViewModel().sendReport(reason, reportedUserId, true);
    }

    private void onNoClick(UserReportReasonsV2Enum reason, long reportedUserId, View v) {
        // Sends the same report with the flag set to false.
        getViewModel().sendReport(reason, reportedUserId, false);
    }

    public static ReportReasonFragment newInstance(UserReportReasonsV2Enum reason, long reportedUserId) {
        Bundle args = new Bundle();
        args.putSerializable("key_report_reason", reason);
        args.putLong("reported_user_id", reportedUserId);
        ReportReasonFragment fragment = new ReportReasonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ActivityBindingConfig<UserReportFragment> screenConfig() {
        return new ActivityBindingConfig<>(R.layout.screen_two_button_list, UserReportFragment.class, BR.viewModel);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws NullPointerException when the fragment has no arguments.
        long reportedUserId = Objects.requireNonNull(getArguments()).getLong("reported_user_id");
        // The reason was stored as a Serializable, so it is read with get and a cast, and a
        // missing key yields null, which is passed on as is.
        UserReportReasonsV2Enum reason = (UserReportReasonsV2Enum) Objects.requireNonNull(getArguments()).get("key_report_reason");
        // Throws ClassCastException unless the host is a ReportUserActivity. It runs before the
        // listeners exist, so the reporter is in place before any click can send.
        getViewModel().setReporter((ReportUserActivity) getActivity());
        getBinding().secondButton.setOnClickListener(v -> onYesClick(reason, reportedUserId, v));
        // firstButton is the "no" choice and sends false.
        getBinding().firstButton.setOnClickListener(v -> onNoClick(reason, reportedUserId, v));
    }
}
