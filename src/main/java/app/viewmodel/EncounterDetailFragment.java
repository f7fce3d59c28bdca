/*
 * Drives a screen that shows one other user's profile inside a pager, backed by one of several
 * shared encounter lists or by a single profile fetched by id, and handles the viewer's actions on
 * that profile: block, report, favorite, chat, emoticons and private-photo access. onCreate reads
 * the arguments and picks the list from the cache type, and onResume fetches the viewer's account
 * behavior, whose answer either rebuilds the list or re-registers the listener that onPause
 * removed. Most network calls go through requestTracker under a tag string and are skipped while a
 * call with the same tag is still running. Callbacks move to the UI thread before they touch the
 * observable fields bound to the layout. Chat, the message panel and private access are gated in
 * the same order: account behavior, then the viewer's verification status, then the conversation
 * limit.
 */
package app.viewmodel;

import app.util.Logger;
import app.util.SessionManager;
import app.util.NetworkUtils;
import app.util.DialogHelper;
import app.util.AnalyticsTracker;

import app.cache.EncounterCache;
import app.cache.EncounterList;
import app.cache.FavoriteCache;
import app.cache.SearchEncounterList;
import app.cache.VisitorCache;
import app.cache.TypedCache;
import app.cache.GridType;
import app.cache.AlbumsUnlockedCache;
import app.cache.AlbumsReceivedCache;
import app.cache.NearbyEncounterList;
import app.cache.EntryCache;

import app.api.UserApi;
import app.api.PhotoApi;
import app.api.FavoritesApi;

import app.network.ApiCallback;
import app.network.ApiRequestQueue;

import app.network.ApiError;
import app.network.ErrorHandler;

import app.view.EncounterView;

import app.dialog.ConfirmationDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import sheet.UserProfileMoreBottomSheet;

import app.support.ActionListener;

import app.realtime.ConversationManager;
import app.realtime.ProfileManager;

import app.messaging.PhotoAccessWatcher;

import app.host.BaseActivity;
import app.handler.ObservableContent;

import app.ui.binding.HomeBinding;

import org.parceler.Parcels;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.ChatActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.activity.ReportUserActivity;
import com.selvevan.grizzly.adapter.UserProfilePagerAdapter;
import com.selvevan.grizzly.entity.AccountBehaviorResponse;
import com.selvevan.grizzly.entity.AccountBehaviorType;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SystemMessageEntity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.request.AccessSEntity;
import com.selvevan.grizzly.entity.request.FavoriteSEntity;
import com.selvevan.grizzly.entity.request.PrivatePhotoAccessEntity;
import com.selvevan.grizzly.entity.request.PrivatePhotoAccessEntityResponse;
import com.selvevan.grizzly.enums.EncountersCacheType;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.enums.ProfileVerificationEnum;
import com.selvevan.grizzly.view.StatefulLayout;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as a listener of the chosen encounter list, so load, append, empty and error events from it
 * reach this screen, and as the view for the block, report and close actions of the more-options
 * sheet.
 */
public class EncounterDetailFragment extends BaseFragment<HomeBinding>
        implements EncounterList.EncounterListener, EncounterView {
    /**
     * Set to true only by bindEncounter(null), and it decides whether the profile content is
     * shown.
     */
    public final ObservableBoolean noEncounter = new ObservableBoolean(false);
    /**
     * Toggled by onEmoticonClicked, which reports each change to actionListener. closeLikePanel
     * clears it without reporting.
     */
    public final ObservableBoolean likePanelOpen = new ObservableBoolean(false);
    /**
     * The profile currently bound by bindEncounter. Most actions read its id from here rather than
     * from the encounter field, which only seeds the pager and its position.
     */
    public final ObservableField<EncounterUserEntity> encounterLive = new ObservableField<>();
    public final ObservableBoolean canSwipe = new ObservableBoolean(true);
    /**
     * Set to false when the more-options sheet opens and back to true when onThirdAction closes
     * it.
     */
    public final ObservableBoolean sheetHidden = new ObservableBoolean(true);
    public final ObservableBoolean actionsEnabled = new ObservableBoolean(true);
    /**
     * The encounter source which will provide {@link EncounterUserEntity}
     * for this screen. It's used for handling pagination and to
     * perform fetch more functionality.
     */
    private EncounterList encounterSource;
    /**
     * Taken from the "cache" argument. While it is null, resolveEncounterSource leaves
     * encounterSource null and the screen works from encounterId alone.
     */
    private EncountersCacheType cacheType;
    /**
     * The profile passed in the arguments. It is the starting item for the pager adapter and the
     * item whose index getCurrentPosition looks up.
     */
    private EncounterUserEntity encounter;
    /**
     * -1 means no id was passed. With no list source as well, refreshEncounterList then shows the
     * content without fetching anything.
     */
    private long encounterId = -1;
    /**
     * Created by createPagerAdapter. The list callbacks, refreshEncounterList and the profile
     * fetch callback all call it, so they expect that method to have run first.
     */
    private UserProfilePagerAdapter pagerAdapter;
    /**
     * Optional receiver of panel changes. While it is null, panel toggles are simply not reported.
     */
    private ActionListener actionListener;
    /**
     * The sheet opened most recently by showMoreOptions. onThirdAction only dismisses it when it
     * is non-null.
     */
    private BottomSheetDialogFragment bottomSheet;
    /**
     * Snapshot of the viewer's own profile, kept current by profileCallback. Its verification
     * status gates chat, the message panel and private access. A missing profile or verification
     * is caught there and shown as an error dialog.
     */
    private MyProfile myProfile;
    /**
     * Created at most once, because of the null check in onCreate, so a repeated onCreate does not
     * register a second listener with ProfileManager.
     */
    private ProfileManager.ProfileListener profileCallback;
    /**
     * Starts in PROGRESS until the list, the profile fetch or the behavior request moves it to
     * CONTENT, OFFLINE, EMPTY or ERROR.
     */
    private final ObservableField<StatefulLayout.State> viewState = new ObservableField<>(StatefulLayout.State.PROGRESS);
    private final ObservableBoolean messagePanelOpen = new ObservableBoolean(false);
    private PhotoAccessWatcher accessRepository;
    /**
     * Filled from the server by fetchPrivateAccess and flipped after each successful
     * setPrivateAccess. It decides whether a click revokes access at once or asks to grant it.
     */
    public ObservableBoolean privateAccessGranted = new ObservableBoolean(false);
    /**
     * Set together with encounterReady: both become true when a profile is bound and both are
     * cleared on a null bind, an empty list or a source error.
     */
    private boolean hasEncounter = false;
    private boolean encounterReady = false;
    /**
     * When invoked, re-reads from accessRepository whether private photos are shared and stores
     * the answer in privateAccessGranted.
     */
    private final PhotoAccessWatcher.AccessListener refreshCallback = () -> syncPrivateAccess();
    /**
     * Stays null until the first behavior response with a body. The value BAD blocks chat, the
     * message panel and private access before any other check runs.
     */
    private AccountBehaviorType accountBehavior = null;
    /**
     * Drawable id for the favorite button. It is swapped before the save request runs and swapped
     * back if that request fails.
     */
    public final ObservableInt favoriteIconRes = new ObservableInt(R.drawable.ic_fave_empty);

    /**
     * Posts returnBlockedResult to the UI thread, so the block result and finish happen after the
     * success toast has been queued.
     */
    private void exitAfterBlock() {
        runOnUiThread(EncounterDetailFragment.this::returnBlockedResult);
    }

    /**
     * When offline it only switches the view to OFFLINE and sends no request. The
     * "get_account_behavior" tag stops a second request while one is pending, and
     * AccountBehaviorCallback applies the answer.
     */
    private void fetchAccountBehavior() {
        if (!NetworkUtils.isConnected(getActivity())) {
            viewState.set(StatefulLayout.State.OFFLINE);
            return;
        }

        if (!requestTracker.isRunning("get_account_behavior")) {
            Call<AccountBehaviorResponse> call = UserApi.getInstance().getAccountBehavior();
            requestTracker.enqueue(call, new AccountBehaviorCallback(requestTracker), "get_account_behavior");
        }
    }

    /**
     * Maps the panel's numeric emoticon code to a message type: 1 through 6 map in order, so 3
     * gives SMILEY and 6 gives DEVIL. Any other code, such as 0 or 7, gives null, and sendEmoticon
     * then sends nothing.
     */
    private EmoticonMessageEntity.EmoticonMessageType toEmoticonType(int type) {
        switch (type) {
            case 1:
                return EmoticonMessageEntity.EmoticonMessageType.FIRE;
            case 2:
                return EmoticonMessageEntity.EmoticonMessageType.LOVE;

            case 3:
                return EmoticonMessageEntity.EmoticonMessageType.SMILEY;

            case 4:
                return EmoticonMessageEntity.EmoticonMessageType.WINK;

            case 5:
                return EmoticonMessageEntity.EmoticonMessageType.BLUSH;

            case 6:
                return EmoticonMessageEntity.EmoticonMessageType.DEVIL;

            default:
                return null;
        }
    }

    /**
     * Reads the bundle extras, but will not resolve
     * the cache method.
     *
     * @param args the arguments bundle
     */
    private void readArguments(Bundle args) {
        if (args.containsKey("encounter")) {
            encounter = Parcels.unwrap(args.getParcelable("encounter"));
        }

        if (args.containsKey("cache")) {
            cacheType = (EncountersCacheType) args.get("cache");
        }

        if (args.containsKey("encounter_id")) {
            // Stored as a boxed Long in the bundle and unboxed here. Without this key the id stays
            // -1.
            encounterId = (Long) args.get("encounter_id");
        }
    }

    /**
     * Asks the server whether the viewer has given this profile private-photo access. It needs
     * encounterLive to be set, which bindEncounter checks before calling it. Offline it shows the
     * info sheet, and a pending "private_access" request makes it return without a new call.
     */
    private void fetchPrivateAccess() {
        if (!NetworkUtils.isConnected(getActivity())) {
            DialogHelper.showInfoSheet(getActivity());
            return;
        }

        if (requestTracker.isRunning("private_access"))
            return;
        Call<PrivatePhotoAccessEntityResponse> call =
                PhotoApi.getInstance()
                        .getPrivatePhotoAccess(SessionManager.getInstance().getSession().getAccessToken(),
                                new PrivatePhotoAccessEntity(encounterLive.get().getId()));
        requestTracker.enqueue(call, new ApiCallback<PrivatePhotoAccessEntityResponse>(requestTracker) {
            @Override
            public void onSuccess(Call<PrivatePhotoAccessEntityResponse> call,
                                  final Response<PrivatePhotoAccessEntityResponse> response) {
                runOnUiThread(() -> {
                    // Only a successful answer changes privateAccessGranted. The empty error and
                    // failure handlers leave the previous value in place.
                    onPrivateAccessLoaded(response);
                });
            }

            private void onPrivateAccessLoaded(Response<PrivatePhotoAccessEntityResponse> response) {
                privateAccessGranted.set(
                        response.body().isHasPrivatePhotoAccess());
            }

            @Override
            public void onError(Call<PrivatePhotoAccessEntityResponse> call, ApiError error) {

            }

            @Override
            public void onFailure(Call<PrivatePhotoAccessEntityResponse> call, Throwable t) {

            }
        }, "private_access");
    }

    private void syncPrivateAccess() {
        privateAccessGranted.set(accessRepository.hasPrivatePhotos());
    }

    /**
     * Returns true, so callers treat the limit as reached, when there is no conversation manager
     * or no bound profile. Otherwise the limit is reached only at 20 or more conversations and
     * none with this user. With 20 conversations including one with this user the result is false;
     * with 20 and none with this user it is true; with 19 it is false.
     */
    private boolean isMessageLimitReached() {
        ConversationManager cm = ConversationManager.getInstance();
        EncounterUserEntity currentEncounter = encounterLive.get();

        if (cm == null || currentEncounter == null) {
            return true;
        }

        return cm.getConversationCount() >= 20 && cm.findConversationByUserId(currentEncounter.getId()) == null;
    }

    /**
     * Moves the dismissal to the UI thread, because it finishes the activity.
     */
    public void onDismissRequested() {
        runOnUiThread(EncounterDetailFragment.this::dismissEncounter);
    }

    /**
     * Without a bound profile nothing happens and no analytics event is sent. Otherwise the
     * profile is removed from all encounter lists before the activity closes, so the list screen
     * behind it no longer shows it.
     */
    private void dismissEncounter() {
        EncounterUserEntity encounter = encounterLive.get();

        if (encounter == null) {
            return;
        }

        AnalyticsTracker.trackEncounterDismissed();

        // Standard encounter removal procedure
        EncounterList.removeEntityEverywhere(encounter);

        // And take us back to where we belong
        getActivity().finish();
    }

    /**
     * Removes the blocked profile from every list, then returns RESULT_OK with "blocked" set to
     * true, so the calling screen can tell a block apart from a normal close.
     */
    private void returnBlockedResult() {
        // Standard encounter removal procedure
        EncounterList.removeEntityEverywhere(encounterLive.get());

        // Pass block result
        Intent result = new Intent();
        result.putExtra("blocked", true);
        getActivity().setResult(Activity.RESULT_OK, result);

        // Fold
        getActivity().finish();
    }

    /**
     * Opens the premium screen with NEARBY_GRID as its opening reason. It is reached from the
     * premium unlock dialog.
     */
    private void openPremium4() {
        Intent intent = PremiumActivity.createIntent(getContext(),
                PremiumOpenedEnum.NEARBY_GRID);

        getActivity().startActivity(intent);
    }

    @Override
    public void onEncountersLoaded(List<EncounterUserEntity> encounters, int firstAddedIndex) {
        // Only refills the pager. The view state is left as it is here, whereas appends also
        // switch it to CONTENT.
        pagerAdapter.refill();
    }

    @Override
    public void onEncountersAppended(List<EncounterUserEntity> encounters, int firstAppendedIndex) {
        pagerAdapter.refill();
        viewState.set(StatefulLayout.State.CONTENT);
    }

    @Override
    public void onEmpty() {
        // An empty list clears both profile flags and shows the OFFLINE state, not EMPTY.
        hasEncounter = false;
        encounterReady = false;
        viewState.set(StatefulLayout.State.OFFLINE);
    }

    @Override
    public void onSourceError(EncounterList.Source type) {
        hasEncounter = false;
        encounterReady = false;

        new Handler(Looper.getMainLooper());

        // API errors show ERROR and geolocation errors show EMPTY. Any other source leaves the
        // current view state unchanged.
        if (type == EncounterList.Source.API) {
            viewState.set(StatefulLayout.State.ERROR);
        } else if (type == EncounterList.Source.GEOLOCATION) {
            viewState.set(StatefulLayout.State.EMPTY);
        }
    }

    /**
     * Refills the pager, then picks one of three paths. With a list source it listens to it and
     * loads it when it has no items (count 0), otherwise shows content at once. With no source and
     * no id (-1) it shows content. With no source and an id it fetches that single profile.
     */
    private void refreshEncounterList() {
        pagerAdapter.refill();

        if (encounterSource != null) {
            encounterSource.addListener(this);

            if (encounterSource.getCount() == 0) {
                reloadEncounters();
            } else {
                viewState.set(StatefulLayout.State.CONTENT);
            }
        } else if (encounterId == -1) {
            viewState.set(StatefulLayout.State.CONTENT);
        } else {
            fetchEncounter();
        }
    }

    /**
     * Loads the single profile named by encounterId, used when no list source was resolved.
     * Offline it shows OFFLINE. EncounterFetchCallback hands the result to the pager.
     */
    private void fetchEncounter() {
        if (!NetworkUtils.isConnected(getActivity())) {
            viewState.set(StatefulLayout.State.OFFLINE);
            return;
        }

        if (!requestTracker.isRunning("get_profile")) {
            Call<EncounterUserEntity> call = UserApi.getInstance().getProfile(encounterId);
            requestTracker.enqueue(call, new EncounterFetchCallback(requestTracker), "get_profile");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. Its callback re-adds the list listener that onPause removed, or
        // rebuilds the list when the behavior changed.
        fetchAccountBehavior();
    }

    /** Once the screen's view exists: reads the extras and picks the list the pager shows. */
    @Override
    public void onCreate() {
        super.onCreate();

        // Update the profile
        myProfile = ProfileManager.getInstance().getProfile();


        if (getArguments() != null) {
            readArguments(getArguments());
        }

        // Must come after readArguments, because it chooses the list from the cacheType that
        // readArguments sets.
        resolveEncounterSource();


        if (profileCallback == null) {
            // Create anonymous profile listener implementation
            profileCallback =
                    new ProfileManager.ProfileListener((BaseActivity) getActivity()) {
                        @Override
                        public void onError() {
                            Logger.error("Error occured while fetching for user profile data");
                        }

                        @Override
                        public void onLoaded(MyProfile profile) {
                            myProfile = profile;
                        }
                    };

            // Register the listener
            ProfileManager.getInstance().addListener(profileCallback);
        }
    }

    /**
     * Builds the pager from the resolved list, the starting profile, the cache type and
     * accountBehavior as it stands at the time of the call, and keeps the adapter so later list
     * events can refill it.
     */
    public UserProfilePagerAdapter createPagerAdapter() {
        pagerAdapter =
                new UserProfilePagerAdapter(getActivity().getSupportFragmentManager(),
                        encounterSource, encounter, cacheType, accountBehavior);

        return pagerAdapter;
    }

    /**
     * Returns -1 without a list source. Search and nearby lists are offset by one, so a profile at
     * index 0 in SearchEncounterList gives position 1, while the same index in any other list
     * gives 0.
     */
    public int getCurrentPosition() {
        if (encounterSource == null) {
            return -1;
        }

        // These sources are offset by one
        if (encounterSource instanceof SearchEncounterList ||
                encounterSource instanceof NearbyEncounterList) {
            return encounterSource.indexOf(encounter) + 1;
        }

        return encounterSource.indexOf(encounter);
    }

    public ObservableField<StatefulLayout.State> getViewState() {
        return viewState;
    }

    /**
     * A host that does not implement ObservableContent fails with a message naming the class that must
     * implement it.
     */
    public ObservableContent getProfileHost() {
        try {
            return (ObservableContent) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getFragment().getClass().toString()
                    + " must implement "
                    + ObservableContent.class.toString());
        }
    }

    @Override
    public void onPause() {
        // Stops list events while the screen is paused. The behavior callback from onResume adds
        // the listener back.
        super.onPause();
        if (encounterSource != null) {
            encounterSource.removeListener(this);
        }
    }

    /**
     * Closes the more-options sheet first, then asks for confirmation and blocks only on the
     * positive button. It reads the bound profile's display name, so it expects encounterLive to
     * be set.
     */
    @Override
    public void onFirstAction() {
        onThirdAction();

        DialogHelper.showDialogWithListener(getActivity(),
                getString(2132017687),
                getString(2132017296, encounterLive.get().getDisplayName()),
                getString(2132017686),
                new ConfirmationDialogFragment.ConfirmationListener() {
                    @Override
                    public void onPositiveClicked() {
                        blockUser();
                    }

                    @Override
                    public void onNegativeClicked() {

                    }
                });
    }

    @Override
    public void onSecondAction() {
        // Without a bound profile this returns before closing the sheet.
        EncounterUserEntity encounter = encounterLive.get();
        if (encounter == null) {
            return;
        }

        onThirdAction();

        // Started through the activity, so the result for request code 101 is delivered to the
        // activity rather than to this object.
        getActivity().startActivityForResult(
                ReportUserActivity
                        .createIntent(getContext(),
                                encounterLive.get().getId()),
                101);
    }

    /**
     * Reports to actionListener only when the panel was actually open, so a closed panel produces
     * no callback.
     */
    public void closeMessagePanel() {
        // Check if the panel is open
        if (messagePanelOpen.get()) {
            messagePanelOpen.set(false);
            notifyMessagePanel();
        }
    }

    public void closeLikePanel() {
        likePanelOpen.set(false);
    }

    /**
     * Opens the block/report/cancel sheet; onThirdAction closes it and undoes these flags.
     */
    public void showMoreOptions() {
        bottomSheet = new UserProfileMoreBottomSheet();
        bottomSheet.show(getActivity().getSupportFragmentManager(), "user_profile_more");
        sheetHidden.set(false);
        // toggleSheetVisibility flips the host's flag rather than setting it, so each opening must
        // be matched by exactly one close in onThirdAction to keep the flag in step.
        toggleSheetVisibility();
        if (actionListener != null) {
            ((ProfileViewModel4) actionListener.getViewModel()).bottomSheetOpen.set(true);
        }
    }

    /**
     * Does something only once a sheet has been created. dismissAllowingStateLoss lets the sheet
     * close even after the activity has saved its state.
     */
    @Override
    public void onThirdAction() {

        if (bottomSheet != null) {
            // Remove the actual bottom sheet
            bottomSheet.dismissAllowingStateLoss();

            // Update the ViewModel accordingly
            sheetHidden.set(true);
            toggleSheetVisibility();

            if (actionListener != null) {
                ((ProfileViewModel4) actionListener.getViewModel()).bottomSheetOpen.set(false);
            }
        }
    }

    /**
     * The message panel is closed before any check, so it closes even when the chat is refused.
     * The chat opens when the viewer is approved, or whatever the status, while under the
     * conversation limit. Otherwise WAITING gets the verification prompt and every other status
     * gets the verification-required dialog.
     */
    public void openChat() {
        closeMessagePanel();

        if (accountBehavior == AccountBehaviorType.BAD) {
            DialogHelper.showVerificationRequired(getActivity());
            return;
        }

        ProfileVerificationEnum status;

        try {
            status = myProfile.getVerification().getStatus();
        } catch (NullPointerException e) {
            DialogHelper.showErrorDialog(getActivity());
            return;
        }

        if (status == ProfileVerificationEnum.APPROVED || !isMessageLimitReached()) {
            getActivity().startActivity(
                    ChatActivity.createIntent(getContext(),
                            encounterLive.get()));
        } else if (status == ProfileVerificationEnum.WAITING) {
            DialogHelper.showVerificationPrompt(getActivity());
        } else {
            DialogHelper.showVerificationRequired(getActivity());
        }
    }

    /**
     * Shows PROGRESS first. Then it reloads the list source, whose listener callbacks set the next
     * state, or fetches the single profile when there is no source.
     */
    public void reloadEncounters() {
        viewState.set(StatefulLayout.State.PROGRESS);

        if (encounterSource != null) {
            encounterSource.refresh();
        } else {
            fetchEncounter();
        }
    }

    /**
     * Only acts on the favorites list: when it has no items left (count 0), for example after the
     * last favorite was removed, the screen closes.
     */
    public void finishIfEmptyFavorites() {
        if (encounterSource != null && encounterSource instanceof FavoriteCache) {
            if (encounterSource.getCount() == 0) {
                getActivity().finish();
            }
        }
    }

    /**
     * The analytics event is sent for every call, even with an unknown code. The message goes to
     * this user's entry in EntryCache and the host shows a highlight. The message panel is toggled
     * on every call, whether or not a message was sent, and actionListener is not told.
     */
    public void sendEmoticon(int emoticon) {
        AnalyticsTracker.trackGrrrrSent(false, false);

        EmoticonMessageEntity.EmoticonMessageType emoticonType = toEmoticonType(emoticon);

        if (encounterLive.get() != null && emoticonType != null) {
            EmoticonMessageEntity messageEntity = new EmoticonMessageEntity(SessionManager.getInstance().getSession().getUserId(), emoticonType);

            EntryCache.getInstance().getEntry(encounterLive.get().getId()).sendMessage(messageEntity, encounterLive.get().getId(), false);
            getProfileHost().showHighlight();
        }

        messagePanelOpen.set(!messagePanelOpen.get());
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Inverts the host's visibility flag, reading it and writing it back through getProfileHost.
     */
    public void toggleSheetVisibility() {
        getProfileHost().getVisibleFlag().set(!getProfileHost().getVisibleFlag().get());
    }

    /**
     * Opening the panel uses the same gates as openChat, but the limit check is skipped while the
     * panel is open, so a refused viewer can always close it. For example, with an open panel, any
     * status other than APPROVED and the limit reached, the panel simply closes. The listener is
     * notified on every path that gets past the early returns.
     */
    public void onLikeClicked() {
        if (accountBehavior == AccountBehaviorType.BAD) {
            DialogHelper.showVerificationRequired(getActivity());
            return;
        }

        ProfileVerificationEnum status;

        try {
            status = myProfile.getVerification().getStatus();
        } catch (NullPointerException e) {
            DialogHelper.showErrorDialog(getActivity());
            return;
        }

        if (!messagePanelOpen.get() && status != ProfileVerificationEnum.APPROVED && isMessageLimitReached()) {
            if (status == ProfileVerificationEnum.WAITING) {
                DialogHelper.showVerificationPrompt(getActivity());
            } else {
                DialogHelper.showVerificationRequired(getActivity());
            }
        } else {
            messagePanelOpen.set(!messagePanelOpen.get());
        }

        notifyMessagePanel();
    }

    public void onFavoriteClicked() {
        // Requests the opposite of the bound profile's current favorite flag, so it expects
        // encounterLive to be set.
        setFavorite(!encounterLive.get().isFavorite());
    }

    public void onEmoticonClicked() {
        // The analytics event counts only openings: it is sent when the panel is currently closed.
        if (!likePanelOpen.get()) {
            AnalyticsTracker.trackLikePanelOpened();
        }

        // Closes the message panel first, so the message and like panels are never open at the
        // same time.
        if (messagePanelOpen.get()) {
            messagePanelOpen.set(false);
            notifyMessagePanel();
        }

        likePanelOpen.set(!likePanelOpen.get());
        notifyLikePanel();
    }

    /**
     * With null the screen switches to its no-profile state and clears both profile flags. With a
     * profile it binds it, shows the content and sets the flags.
     */
    public void bindEncounter(EncounterUserEntity entity) {
        if (entity == null) {
            noEncounter.set(true);
            encounterLive.set(null);
            hasEncounter = false;
            encounterReady = false;
        } else {
            noEncounter.set(false);
            encounterLive.set(entity);
            hasEncounter = true;
            encounterReady = true;
        }

        // The content is visible exactly when there is an encounter.
        setContentVisible(!noEncounter.get());
        // The header's options icon follows it.
        loading.set(!noEncounter.get());

        // The private-access request and the favorite icon apply only when a profile is bound.
        if (encounterLive.get() != null) {
            fetchPrivateAccess();
            updateFavoriteIcon(encounterLive.get().isFavorite());
        }
    }

    /**
     * Offline it shows the info sheet, and a pending "block_user" request makes it return early.
     * The progress shown here is dismissed by every outcome of BlockUserCallback.
     */
    private void blockUser() {
        if (!NetworkUtils.isConnected(getActivity())) {
            DialogHelper.showInfoSheet(getActivity());
            return;
        }

        if (requestTracker.isRunning("block_user")) {
            return;
        }

        showProgress(R.string.blocking_user);

        Call<Void> call = UserApi.getInstance().blockUser(encounterLive.get().getId());
        requestTracker.enqueue(call, new BlockUserCallback(requestTracker), "block_user");
    }

    /**
     * Picks the full or empty heart drawable. It is also used to roll back after a failed save.
     */
    private void updateFavoriteIcon(boolean favorite) {
        if (favorite) {
            favoriteIconRes.set(R.drawable.ic_fave_full);
        } else {
            favoriteIconRes.set(R.drawable.ic_fave_empty);
        }
    }

    /**
     * Checks the cache type against each known kind in turn and takes the shared list for it, for
     * example FAVORITE gives FavoriteCache and DISCOVER_TAB gives NearbyEncounterList. A null or
     * unmatched type leaves encounterSource unchanged.
     */
    private void resolveEncounterSource() {
        if (cacheType == null) {
            return;
        }

        if (cacheType instanceof EncountersCacheType.FAVORITE) {
            encounterSource = FavoriteCache.getInstance();
        } else if (cacheType instanceof EncountersCacheType.GRID) {
            encounterSource = SearchEncounterList.getInstance();
        } else if (cacheType instanceof EncountersCacheType.VISITORS) {
            encounterSource = VisitorCache.getInstance();
        } else if (this.cacheType instanceof EncountersCacheType.NEW) {
            encounterSource = TypedCache.getCache(GridType.NEW);
        } else if (this.cacheType instanceof EncountersCacheType.GLOBAL) {
            encounterSource = TypedCache.getCache(GridType.GLOBAL);
        } else if (this.cacheType instanceof EncountersCacheType.HUNTED) {
            encounterSource = TypedCache.getCache(GridType.HUNTED);
        } else if (this.cacheType instanceof EncountersCacheType.FEATURED) {
            encounterSource = TypedCache.getCache(GridType.FEATURED);
        } else if (this.cacheType instanceof EncountersCacheType.GLOBAL_PAGE) {
            encounterSource = EncounterCache.Companion.getOrCreate();
        } else if (this.cacheType instanceof EncountersCacheType.ALBUMS_UNLOCKED_FOR) {
            encounterSource = AlbumsUnlockedCache.getInstance();
        } else if (this.cacheType instanceof EncountersCacheType.ALBUMS_RECEIVED) {
            encounterSource = AlbumsReceivedCache.getInstance();
        } else if (this.cacheType instanceof EncountersCacheType.DISCOVER_TAB) {
            encounterSource = NearbyEncounterList.getInstance();
        }
    }

    /**
     * Updates the icon before the request so the tap shows at once. Error and failure handlers
     * restore the opposite icon. A 403 answer opens the premium unlock dialog instead of the
     * generic error handling.
     */
    private void setFavorite(boolean favorite) {
        AnalyticsTracker.trackFavoriteProfile(favorite);
        updateFavoriteIcon(favorite);

        showProgress(R.string.saving_favorites);
        // Captured before the request, so the success handler updates the profile that was tapped
        // even if encounterLive changes while the call runs.
        final EncounterUserEntity encounter = encounterLive.get();

        Call<Void> call =
                FavoritesApi.getInstance()
                        .setFavorite(encounter.getId(), new FavoriteSEntity(favorite));

        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {

            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(() -> onFavoriteSaved(encounter, favorite));
            }

            private void onErrorResponse(ApiError error, boolean favorite) {
                dismissProgress();

                if (error.getCode() == HttpURLConnection.HTTP_FORBIDDEN) {
                    showPremiumUnlockDialog();
                } else {
                    ErrorHandler.handleError(getActivity(), error);
                }

                // Rollback icon
                updateFavoriteIcon(!favorite);
            }

            private void onNetworkFailure(boolean favorite) {
                dismissProgress();
                ErrorHandler.showConnectionError(getActivity());

                // Rollback icon
                updateFavoriteIcon(!favorite);
            }

            private void onFavoriteSaved(EncounterUserEntity encounter, boolean favorite) {
                Logger.info("Successfully updated favorite for user " +
                        encounter.getId() +
                        " to " +
                        favorite);

                // The shared profile object is changed first, then pushed into every list so each
                // one shows the new favorite state. The favorites list uses updateFavorite, which
                // lets it add or drop the entry.
                encounter.setFavorite(favorite);

                // Replace in each of the repositories
                FavoriteCache.getInstance().updateFavorite(encounter);
                SearchEncounterList.getInstance().replaceEntity(encounter);
                VisitorCache.getInstance().replaceEntity(encounter);
                EncounterCache.Companion.getOrCreate().replaceEntity(encounter);
                NearbyEncounterList.getInstance().replaceEntity(encounter);

                // Notify the host about the change
                getProfileHost().finishIfEmptyFavorites();
                dismissProgress();
            }

            @Override
            public void onError(Call<Void> call, ApiError error) {
                runOnUiThread(() -> onErrorResponse(error, favorite));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                runOnUiThread(() -> onNetworkFailure(favorite));
            }
        }, "toggle_favorite");
    }

    /**
     * Reports the message panel's current state to actionListener, if one is set.
     */
    private void notifyMessagePanel() {
        if (actionListener != null) {
            actionListener.onMessagePanelToggled(messagePanelOpen.get());
        }
    }

    /**
     * Reports the like panel's current state to actionListener, if one is set.
     */
    private void notifyLikePanel() {
        if (actionListener != null) {
            actionListener.onLikePanelToggled(likePanelOpen.get());
        }
    }

    /**
     * Sends the given access value for the bound profile. It returns without a request when no
     * profile is bound, when offline (after showing the info sheet) or while a "toggle_access"
     * request is pending. A 403 answer opens the premium unlock dialog.
     */
    private void setPrivateAccess(final boolean access) {
        if (encounterLive.get() == null) {
            return;
        }

        if (!NetworkUtils.isConnected(getActivity())) {
            DialogHelper.showInfoSheet(getActivity());
            return;
        }

        if (requestTracker.isRunning("toggle_access")) {
            return;
        }

        showProgress(R.string.blocking_user);

        AccessSEntity dto = new AccessSEntity(access);
        Call<Void> call = PhotoApi.getInstance().setPrivatePhotoAccess(encounterLive.get().getId(), dto);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            private void onErrorResponse(ApiError error) {
                dismissProgress();

                if (error.getCode() == HttpURLConnection.HTTP_FORBIDDEN) {
                    showPremiumUnlockDialog();
                } else {
                    ErrorHandler.handleError(getActivity(), error);
                }
            }

            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(() -> onAccessSaved(access));
            }

            private void onAccessSaved(boolean access) {
                // Granting access also posts a system message into the chat with this user.
                // Revoking sends no message.
                if (access && encounterLive.get() != null) {
                    EntryCache
                            .getInstance()
                            .getEntry(encounterLive.get().getId())
                            .sendMessage(new SystemMessageEntity(
                                            null, null, SessionManager.getInstance().getSession().getUserId(),
                                            SystemMessageEntity.SystemMessageType.PRIVATE_PHOTOS_ACCESS_GRANTED),
                                    encounterLive.get().getId(), false
                            );
                }

                dismissProgress();
                // Flips the flag instead of setting it to access. Callers always pass the negation
                // of the current value, so the two agree.
                privateAccessGranted.set(!privateAccessGranted.get());
            }

            @Override
            public void onError(Call<Void> call, ApiError t) {
                runOnUiThread(() -> onErrorResponse(t));
            }

            private void onNetworkFailure() {
                dismissProgress();
                ErrorHandler.showConnectionError(getActivity());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                runOnUiThread(() -> onNetworkFailure());
            }

        }, "toggle_access");
    }

    /**
     * After the same gates as openChat, a grant already in place is revoked at once, while
     * granting first asks for confirmation. Both paths read the current flag when they act, so the
     * request always asks for its opposite.
     */
    public void onPrivateAccessClicked() {
        if (accountBehavior == AccountBehaviorType.BAD) {
            DialogHelper.showVerificationRequired(getActivity());
            return;
        }

        ProfileVerificationEnum status;

        try {
            status = myProfile.getVerification().getStatus();
        } catch (NullPointerException e) {
            DialogHelper.showErrorDialog(getActivity());
            return;
        }

        if (status == ProfileVerificationEnum.APPROVED || !isMessageLimitReached()) {
            if (privateAccessGranted.get()) {
                setPrivateAccess(!privateAccessGranted.get());
            } else {
                DialogHelper.showDialogWithResources(getActivity(),
                        R.string.title_give_access,
                        R.string.description_private_access,
                        R.string.private_access_button,
                        new ConfirmationDialogFragment.ConfirmationListener() {
                            @Override
                            public void onPositiveClicked() {
                                setPrivateAccess(!privateAccessGranted.get());
                            }

                            @Override
                            public void onNegativeClicked() {

                            }
                        });
            }
        } else if (status == ProfileVerificationEnum.WAITING) {
            DialogHelper.showVerificationPrompt(getActivity());
        } else {
            DialogHelper.showVerificationRequired(getActivity());
        }
    }

    /**
     * Returns when the screen is no longer attached, since the request callbacks that call it can
     * arrive after the activity is gone.
     */
    private void showPremiumUnlockDialog() {
        if (getActivity() == null) {
            return;
        }

        AnalyticsTracker.trackPopupShown("Unlock album Premium popup");

        DialogHelper.showChoiceDialog(getActivity(),
                EncounterDetailFragment.this::openPremium4,
                getString(R.string.title_unlock_album_premium),
                getString(R.string.description_unlock_album_premium));
    }

    /**
     * Dismisses the progress dialog on every outcome. On success it shows a toast and logs the
     * block, then leaves the screen through exitAfterBlock.
     */
    private class BlockUserCallback extends ApiCallback<Void> {
        public BlockUserCallback(ApiRequestQueue queue) {
            super(queue);
        }

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
            runOnUiThread(() -> onBlockSucceeded());
        }

        @Override
        public void onError(Call<Void> call, ApiError error) {
            runOnUiThread(() -> onErrorResponse(error));
        }

        private void onErrorResponse(ApiError error) {
            dismissProgress();
            ErrorHandler.handleError(getActivity(), error);
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            runOnUiThread(() -> onNetworkFailure());
        }

        private void onNetworkFailure() {
            dismissProgress();
            ErrorHandler.showConnectionError(getActivity());
        }

        private void onBlockSucceeded() {
            dismissProgress();
            Toast.makeText(getActivity(),
                    getString(R.string.user_block_success),
                    Toast.LENGTH_LONG).show();

            AnalyticsTracker.trackUserBlocked();

            exitAfterBlock();
        }
    }

    /**
     * Any error or network failure switches the view to ERROR, whatever was shown before.
     */
    private class AccountBehaviorCallback extends ApiCallback<AccountBehaviorResponse> {
        public AccountBehaviorCallback(ApiRequestQueue queue) {
            super(queue);
        }

        @Override
        public void onSuccess(Call<AccountBehaviorResponse> call, Response<AccountBehaviorResponse> response) {
            runOnUiThread(() -> onBehaviorLoaded(response));
        }

        @Override
        public void onError(Call<AccountBehaviorResponse> call, ApiError error) {
            runOnUiThread(() -> onErrorResponse());
        }

        private void onErrorResponse() {
            viewState.set(StatefulLayout.State.ERROR);
        }

        @Override
        public void onFailure(Call<AccountBehaviorResponse> call, Throwable t) {
            runOnUiThread(() -> onNetworkFailure());
        }

        private void onNetworkFailure() {
            viewState.set(StatefulLayout.State.ERROR);
        }

        /**
         * A missing body leaves accountBehavior as it was and counts as no change. The first
         * non-null value counts as a change: null to BAD rebuilds the list, while BAD to BAD only
         * re-registers the list listener.
         */
        private void onBehaviorLoaded(Response<AccountBehaviorResponse> response) {
            boolean behaviorChanged = false;

            if (response.body() != null) {
                behaviorChanged = accountBehavior != response.body().getAccountBehavior();
                accountBehavior = response.body().getAccountBehavior();
            }

            if (behaviorChanged) {
                refreshEncounterList();
            } else if (encounterSource != null) {
                encounterSource.addListener(EncounterDetailFragment.this);
            }
        }
    }

    /**
     * Receives the single profile loaded by fetchEncounter.
     */
    private class EncounterFetchCallback extends ApiCallback<EncounterUserEntity> {
        public EncounterFetchCallback(ApiRequestQueue queue) {
            super(queue);
        }

        @Override
        public void onSuccess(Call<EncounterUserEntity> call, Response<EncounterUserEntity> response) {
            runOnUiThread(() -> onEncounterLoaded(response));
        }

        @Override
        public void onError(Call<EncounterUserEntity> call, ApiError error) {
            runOnUiThread(EncounterFetchCallback.this::onErrorResponse);
        }

        private void onErrorResponse() {
            viewState.set(StatefulLayout.State.ERROR);
        }

        @Override
        public void onFailure(Call<EncounterUserEntity> call, Throwable t) {
            runOnUiThread(() -> onNetworkFailure());
        }

        private void onNetworkFailure() {
            viewState.set(StatefulLayout.State.ERROR);
        }

        /**
         * The body goes to the pager even when it is null. The favorite icon is updated only for a
         * real profile, and the view shows CONTENT either way.
         */
        private void onEncounterLoaded(Response<EncounterUserEntity> response) {
            pagerAdapter.setEncounter(response.body());

            if (response.body() != null) {
                updateFavoriteIcon(response.body().isFavorite());
            }

            viewState.set(StatefulLayout.State.CONTENT);
        }
    }

    /**
     * Exposes the message panel flag to the layout binding, since the field is private.
     */
    public ObservableBoolean getMessagePanelOpen() {
        return messagePanelOpen;
    }
}
