/*
 * Shows one encounter's profile screen. When the fragment is made visible with an arguments
 * bundle, it reports the encounter to the host activity and posts a visit for it. loadIfReady runs
 * from both onAttach and setVisibleToUser. It notifies the host's ObservableContent listener, then
 * posts the visit through the request queue unless the encounter is null or the user's profile is
 * hidden. onViewCreated wires the photo picker, bottom inset padding, pager page changes and the
 * attached DialogManager into the view model.
 */
package app.support;

import app.api.VisitorService;
import app.config.ActivityBindingConfig;
import app.navigation.DialogManager;
import app.handler.ObservableContent;
import app.network.ApiError;
import org.parceler.Parcels;
import app.network.ApiCallback;
import app.network.ApiRequestQueue;
import app.ui.binding.ProfileBinding;
import app.util.NetworkUtils;
import app.util.SessionManager;
import app.viewmodel.ProfileViewModel4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Response;

public class EncounterUserFragment extends BaseFragment<ProfileBinding, ProfileViewModel4> implements ActionListener {

    /**
     * Set only through setEncounter and not read back from the parcelled argument, so it stays
     * null for newEmptyInstance unless setEncounter is called.
     */
    private EncounterUserEntity encounter;
    private DialogManager navigatorHandler;

    /**
     * Request queue shared by every visit post; each VisitCallback is built with this same
     * instance.
     */
    protected ApiRequestQueue callbackManager = new ApiRequestQueue();

    /**
     * Set to true by setVisibleToUser and never reset, so every later attach or visible call
     * repeats the notifications and the visit post.
     */
    private boolean shouldLoad = false;

    /**
     * Replaces only the bottom padding with the navigation bar height and keeps the other three
     * sides; for example, a 48px bar gives bottom padding 48. The same insets object is returned.
     */
    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets i = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), i.bottom);
        return insets;
    }

    /**
     * Written as a Kotlin function for the pager listener, so it must return Unit after forwarding
     * the position to the view model.
     */
    private Unit onPageSelected(Integer pos) {
        getViewModel().setSelectedTab(pos);
        return Unit.INSTANCE;
    }

    public static EncounterUserFragment newInstance(EncounterUserEntity encounter) {
        Bundle args = new Bundle();
        EncounterUserFragment fragment = new EncounterUserFragment();
        // The encounter is stored both in the arguments and directly on the instance; the non-null
        // arguments bundle is what later lets setVisibleToUser enable loading.
        args.putParcelable("encounter", Parcels.wrap(encounter));
        fragment.setArguments(args);
        fragment.setEncounter(encounter);

        return fragment;
    }

    public static EncounterUserFragment newEmptyInstance() {
        Bundle args = new Bundle();
        EncounterUserFragment fragment = new EncounterUserFragment();
        // An empty bundle still counts as arguments, so this instance also enables loading when
        // shown. With its null encounter, the host is notified but the visit post is skipped.
        fragment.setArguments(args);

        return fragment;
    }

    private void loadVisit(long visitId) {
        // Without connectivity the visit is dropped, not queued for later.
        if (NetworkUtils.isConnected(GrizzlyApplication.getAppContext())) {
            Call<Void> request = VisitorService.getService().postVisit(visitId);
            VisitCallback callback = new VisitCallback(callbackManager);
            // The callback's handlers are all empty, so the post's outcome never reaches this
            // screen.
            callbackManager.enqueue(request, callback, "visit");
        }
    }

    private void loadIfReady() {
        if (shouldLoad) {
            // The host is told about the encounter even when it is null.
            getListener().onEncounterUpdated(encounter);
            getListener().onEncounterAction(this);

            // The visit is posted only when an encounter exists and the signed-in user's profile
            // is not hidden.
            if (this.encounter != null && !SessionManager.getInstance().getPreferences().isProfileHidden()) {
                loadVisit(this.encounter.getId());
            }
        }
    }

    /**
     * Returns the host cast to the screen listener.
     */
    public ObservableContent getListener() {
        try {
            // With no activity, the null cast yields null, which setVisibleToUser checks. An
            // activity that does not implement ObservableContent makes the cast fail, and the
            // error is rethrown with a message.
            return ((ObservableContent) getActivity());
        } catch (ClassCastException e) {
            throw new ClassCastException(getView().getClass().toString()
                                         + " must implement " + ObservableContent.class.toString());
        }
    }

    @Override
    public ActivityBindingConfig<ProfileViewModel4> screenConfig() {
        return new ActivityBindingConfig<>(R.layout.fragment_user_detail, ProfileViewModel4.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getViewModel().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            try {
                // Attaching to an activity that is not a DialogManager fails with a
                // ClassCastException.
                this.navigatorHandler = (DialogManager) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.toString() + " must implement FragmentNavigatorHandler interface");
            }

            // Covers a fragment made visible before it was attached: at that point getListener
            // returned null and loading was skipped, so the earlier shouldLoad now takes effect.
            loadIfReady();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getViewModel().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model and binding exist only once the view is made; a fragment may still
        // register for results here, as it is not yet started.
        getViewModel().registerPhotoPicker(this);

        ViewCompat.setOnApplyWindowInsetsListener(((ProfileBinding) this.getBinding()).sideLayout, EncounterUserFragment::applyWindowInsets);

        ((ProfileBinding) this.getBinding()).photosPager.setOnPageChangeListener(this::onPageSelected);

        // onAttach runs before onViewCreated, so the view model receives the DialogManager that
        // was set there.
        getViewModel().setPhotoViewer(navigatorHandler);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Routes the pager's visibility hint into the same path that callers can invoke directly.
        setVisibleToUser(isVisibleToUser);
    }

    public void setEncounter(EncounterUserEntity encounter) {
        this.encounter = encounter;
    }

    public void setVisibleToUser(boolean isVisibleToUser) {
        if (isVisibleToUser) {

            if (getArguments() != null) {
                shouldLoad = true;
            }

            if (getListener() != null) {
                loadIfReady();
            }
        }
    }

    public void onUserVisibilityUpdate(boolean isVisibleToUser) {
    }

    public void setLoading(boolean isLoading) {
        // Editing is turned off while loading is in progress and back on when it ends.
        getViewModel().setEditable(!isLoading);
    }


    /**
     * All three outcomes are ignored; posting the visit has no visible effect on this fragment.
     */
    protected class VisitCallback extends ApiCallback<Void> {

        public VisitCallback(ApiRequestQueue callbackManager) {
            super(callbackManager);
        }

        @Override
        public void onError(Call<Void> call, ApiError result) {
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
        }

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
        }

    }
}
