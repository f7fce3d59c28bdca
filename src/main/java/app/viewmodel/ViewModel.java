/*
 * Submits a user report, optionally with recent conversation messages attached as JSON. reportUser
 * checks connectivity first; until the conversation thread has loaded (hasMessages) it only loads
 * the thread, collecting each message's JSON through selectionListener, and a later reportUser
 * call sends the report. submitReport posts through ReportService using the shared request tracker
 * under the key report and handles the result on the UI thread. setReporter must be called before
 * a successful report can show its follow-up dialog.
 */
package app.viewmodel;

import app.api.ReportService;
import app.cache.EntryCache;
import app.navigation.DialogManager;
import app.messaging.MessageThread;
import app.network.ApiError;
import app.network.ErrorHandler;
import app.network.ApiCallback;
import app.support.ReportUserFragment;
import app.ui.binding.CommentInputBinding;
import app.util.AnalyticsTracker;
import app.util.DialogHelper;
import app.util.ListExtensionsKtKt;
import app.util.NetworkUtils;

import com.google.gson.Gson;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;
import com.selvevan.grizzly.entity.request.ReportMessageEntity;
import com.selvevan.grizzly.entity.request.ReportSEntity;
import com.selvevan.grizzly.enums.UserReportReasonsV2Enum;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ViewModel extends BaseFragment<CommentInputBinding> {

    private DialogManager reporter;
    private MessageThread conversation;
    private boolean hasMessages = false;
    /**
     * Raw JSON of each message delivered by the thread, in arrival order; cleared on each load and
     * on load failure.
     */
    private final ArrayList<String> selectedJson = new ArrayList<>();

    public void setReporter(DialogManager reporter) {
        this.reporter = reporter;
    }

    /**
     * With logMessages, parses the strings returned by takeLastItems(selectedJson, 30) in order;
     * without it the result is an empty list, never null.
     */
    private ArrayList<ReportMessageEntity> buildReportMessages(boolean logMessages) {
        ArrayList<ReportMessageEntity> reportMessages;
        if (logMessages) {
            reportMessages = new ArrayList<>();
            Gson gson = new Gson();
            List<String> reportedMessages = ListExtensionsKtKt.takeLastItems(selectedJson, 30);
            for (int i = 0; i < reportedMessages.size(); i++) {
                reportMessages.add(gson.fromJson(reportedMessages.get(i), ReportMessageEntity.class));
            }
        } else {
            reportMessages = new ArrayList<>();
        }
        return reportMessages;
    }

    /**
     * Resets the collected JSON and clears the shared EntryCache before getting the thread, then
     * attaches selectionListener so its callbacks fill selectedJson and set hasMessages.
     */
    private void loadConversation(long userId) {
        selectedJson.clear();
        EntryCache.clearInstance();
        conversation = EntryCache.getInstance().getEntry(userId);
        conversation.setListener(selectionListener);
    }

    private void submitReport(UserReportReasonsV2Enum reportType, long reportToUserId, boolean submitLog, String comments) {
        // Connectivity is checked again here; when offline, the info sheet is shown instead.
        if (NetworkUtils.isConnected(getActivity())) {

            // While a request under the report key is running this call does nothing, which
            // prevents duplicate submissions.
            if (!requestTracker.isRunning("report")) {

                ReportSEntity report = new ReportSEntity(
                        reportToUserId,
                        reportType.getKey(),
                        comments,
                        buildReportMessages(submitLog),
                        null
                );

                Call<Void> request = ReportService.getService().report(report);
                requestTracker.enqueue(request, new ApiCallback<Void>(requestTracker) {
                    private void handleSuccess() {
                        dismissProgress();
                        AnalyticsTracker.trackUserReported();
                        reporter.show(ReportUserFragment.Companion.newInstance(), null, -1);
                    }

                    private void handleApiError(ApiError apiError) {
                        dismissProgress();
                        ErrorHandler.handleError(getActivity(), apiError);
                    }

                    // Transport failures navigate to the main screen rather than showing an API
                    // error.
                    private void handleNetworkError() {
                        dismissProgress();
                        ErrorHandler.navigateToMain(getActivity());
                    }

                    // Each outcome hops to the UI thread before touching progress or dialogs;
                    // success also tracks the report in analytics and shows the follow-up dialog.
                    @Override
                    public void onError(Call<Void> request, final ApiError apiError) {
                        runOnUiThread(() -> handleApiError(apiError));
                    }

                    @Override
                    public void onFailure(Call<Void> request, final Throwable throwable) {
                        runOnUiThread(this::handleNetworkError);
                    }

                    @Override
                    public void onSuccess(Call<Void> request, final Response<Void> response) {
                        runOnUiThread(this::handleSuccess);
                    }

                }, "report");
            }
        } else {
            DialogHelper.showInfoSheet(getActivity());
        }
    }

    public void reportUser(final UserReportReasonsV2Enum reportType, final long reportToUserId, final boolean submitLog, final String comments) {

        if (NetworkUtils.isConnected(getActivity())) {
            showProgress(2132017789);

            // The first call for a user only loads the thread and dismisses progress at once; a
            // repeat call after onInitialLoad submits the report.
            if (!hasMessages) {
                dismissProgress();
                loadConversation(reportToUserId);
            } else {
                submitReport(reportType, reportToUserId, submitLog, comments);
            }

        } else {
            DialogHelper.showInfoSheet(getActivity());
        }

    }

    /**
     * Only load failure, initial load and JSON-added callbacks act; the others do nothing. A
     * failure resets hasMessages and the collected JSON, so the next reportUser loads again.
     */
    private final MessageThread.MessageThreadListener selectionListener = new MessageThread.MessageThreadListener() {
        @Override
        public void onLoadFailed() {
            selectedJson.clear();
            dismissProgress();
            hasMessages = false;
            DialogHelper.showInfoSheet(getActivity());
        }

        @Override
        public void onMessageMoved(int position, int key) {

        }

        @Override
        public void onMessageInserted(MessageEntity message, int key) {

        }

        @Override
        public void onInitialLoad(boolean isConversation) {
            hasMessages = true;
        }

        @Override
        public void onMessageRemoved(int userAlbum) {

        }

        @Override
        public void onMessageAddedJson(String messageJson) {
            selectedJson.add(messageJson);
        }

        @Override
        public void onMessageChanged(MessageEntity selectedMessage, int userAlbum) {

        }
    };

    /**
     * Preloads a user's thread so that a later reportUser call can submit directly.
     */
    public void openConversation(long userId) {
        loadConversation(userId);
    }
}
