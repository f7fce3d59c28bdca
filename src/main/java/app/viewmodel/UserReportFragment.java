/*
 * Opens a report confirmation dialog through an injected DialogManager, passing the reason, target
 * user and log flag on to ReportConfirmFragment.
 */
package app.viewmodel;

import app.navigation.DialogManager;
import app.support.ReportConfirmFragment;
import app.ui.binding.TwoButtonsBinding;

import com.selvevan.grizzly.enums.UserReportReasonsV2Enum;

public class UserReportFragment extends BaseFragment<TwoButtonsBinding> {

    private DialogManager reporter;

    public void setReporter(DialogManager reporter) {
        this.reporter = reporter;
    }

    /**
     * setReporter must be called first, because reporter is used without a null check.
     */
    public void sendReport(UserReportReasonsV2Enum reportType, long reportToUserId, boolean submitLog) {
        reporter.show(ReportConfirmFragment.newInstance(reportType, reportToUserId, submitLog), null, -1);
    }
}
