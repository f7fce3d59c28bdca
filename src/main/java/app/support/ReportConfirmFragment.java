/*
 * Final step of a user report: shows a comment box and sends the report with the reason, reported
 * user id and boolean flag carried in the arguments. onViewCreated reads those arguments, opens
 * the conversation for the reported user, and sets the hosting ReportUserActivity as reporter. It
 * then makes the send button submit with the values it read.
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
import app.ui.binding.CommentInputBinding;
import app.viewmodel.ViewModel;

public class ReportConfirmFragment extends BaseFragment<CommentInputBinding, ViewModel> {

    private void onSubmitClick(UserReportReasonsV2Enum reason, long reportedUserId, boolean permanent, View v) {
        // Blank or whitespace-only input becomes null. Other input is sent untrimmed, so "  late "
        // goes out as "  late ".
        String comment = !String.valueOf(getBinding().textInput.getText()).trim().isEmpty() ? String.valueOf(getBinding().textInput.getText()) : null;
        getViewModel().reportUser(reason, reportedUserId, permanent, comment);
    }

    public static ReportConfirmFragment newInstance(UserReportReasonsV2Enum reason, long reportedUserId, boolean permanent) {
        Bundle args = new Bundle();
        // Stored with putSerializable as a boxed Boolean and read back with getBoolean under the
        // same key.
        args.putSerializable("key_is_approved", permanent);
        args.putLong("reported_user_id", reportedUserId);
        args.putSerializable("key_report_reason", reason);
        ReportConfirmFragment fragment = new ReportConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ActivityBindingConfig<ViewModel> screenConfig() {
        return new ActivityBindingConfig<>(R.layout.screen_alternative_input, ViewModel.class, BR.viewModel);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireNonNull throws NullPointerException when the fragment was created without
        // arguments, for example not through newInstance.
        boolean permanent = Objects.requireNonNull(getArguments()).getBoolean("key_is_approved");
        long reportedUserId = Objects.requireNonNull(getArguments()).getLong("reported_user_id");

        getViewModel().openConversation(reportedUserId);
        // The cast throws ClassCastException unless the host activity is a ReportUserActivity.
        getViewModel().setReporter((ReportUserActivity) getActivity());
        // Read with get and cast back to the enum, because it was stored as a Serializable.
        UserReportReasonsV2Enum reason = (UserReportReasonsV2Enum) Objects.requireNonNull(getArguments()).get("key_report_reason");

        // The lambda captures the values read above, so every tap sends the same reason, id and
        // flag.
        getBinding().sendButton.setOnClickListener(v -> onSubmitClick(reason, reportedUserId, permanent, v));
    }
}
