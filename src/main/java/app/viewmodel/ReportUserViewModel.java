/*
 * Holds the report reason the user picked and the reported user. setSelectedReason stores both and
 * raises hasSelection; submitReport opens ReportReasonFragment through the DialogManager, so
 * setReportHandler must be called before it.
 */
package app.viewmodel;

import androidx.databinding.ObservableBoolean;

import com.selvevan.grizzly.enums.UserReportReasonsV2Enum;

import app.support.ReportReasonFragment;
import app.navigation.DialogManager;
import app.ui.binding.ButtonListBinding;

public class ReportUserViewModel extends BaseFragment<ButtonListBinding> {

    public String[] getReportReasons() {
        return UserReportReasonsV2Enum.toArray();
    }


    public int getSelectedReason() {
        return selectedReasonIndex;
    }

    public void submitReport() {
        UserReportReasonsV2Enum subject = UserReportReasonsV2Enum.getReason(selectedReasonIndex);
        // The reason is resolved from the stored index only at submit time.
        reportHandler.show(ReportReasonFragment.newInstance(subject, reportedUserId), null, -1);
    }

    public void setSelectedReason(int selectedReason, long userId) {
        this.selectedReasonIndex = selectedReason;
        this.reportedUserId = userId;
        hasSelection.set(true);
    }

    public void setReportHandler(DialogManager reportHandler) {
        this.reportHandler = reportHandler;
    }

    public final ObservableBoolean hasSelection = new ObservableBoolean(false);

    private DialogManager reportHandler;
    /**
     * -1 means no reason has been chosen yet.
     */
    private int selectedReasonIndex = -1;
    private long reportedUserId = -1;
}
