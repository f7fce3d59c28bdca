/*
 * Main tabbed screen: a bottom bar switches between four sections. Each section's fragment is
 * created once, kept in the fragment manager under its class name, and afterwards only hidden or
 * shown. The chosen section lives in currentSection. It is set from saved state in onCreate, from
 * intent extras in start() and from tab taps, and it is saved again in onSaveInstanceState.
 * onCreate injects dependencies, registers for process-wide foreground events and starts the app
 * update check. start() sends signed-out users to the welcome screen; otherwise it starts
 * services, routes a pending deep link and shows the section.
 */
package com.selvevan.grizzly.activity;

import app.di.DependencyInjector;

import app.config.ActivityBindingConfig;

import app.util.Logger;
import app.util.PermissionHelper;
import app.util.SessionManager;

import app.viewmodel.HomeViewModel;

import app.ui.binding.MainBinding;

import app.support.GridFragment2;
import app.support.RefreshableFragment;
import app.support.SnackbarHostFragment;
import app.support.SwipeRefreshFragment;

import app.realtime.ProfileManager;

import agefilter.InfoBottomSheetDialog;

import app.provider.BillingProvider;
import app.view.MainNavigationView;

import ui.chip.ProfileState;

import deeplink.DeepLinkRouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.appupdate.AppUpdateResponse;
import com.selvevan.grizzly.entity.messaging.ConversationEntity;
import com.selvevan.grizzly.enums.MainNavigationEnum;

public class MainActivity extends BaseNavigationActivity<MainBinding, HomeViewModel> implements MainNavigationView, BillingProvider, LifecycleObserver {

    /**
     * The section travels as a Serializable enum under "state". restoreNavigationState prefers it
     * over the "state_string" form written by createIntentWithStateString.
     */
    public static Intent createIntentWithState(Context baseContext, MainNavigationEnum state) {
        Intent mainIntent = new Intent(baseContext, MainActivity.class);
        mainIntent.putExtra("state", state);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return mainIntent;
    }

    public static Intent createDeepLinkIntent(Context baseContext, String deeplink) {
        Intent mainIntent = new Intent(baseContext, MainActivity.class);
        mainIntent.putExtra("deeplink", deeplink);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return mainIntent;
    }

    /**
     * Defaults to GRID. Saved state, intent extras and tab selection overwrite it, and
     * isConversationVisible reads it.
     */
    private MainNavigationEnum currentSection = MainNavigationEnum.GRID;

    private Fragment currentFragment = null;

    /**
     * Set to true in onStop and back to false in onPause. onActivityResult uses it to choose
     * between finishing and re-checking account age.
     */
    private boolean isStopped = false;

    /**
     * CLEAR_TOP together with CLEAR_TASK empties the task before this activity starts. start()
     * calls finish when it sees the "finish_app" flag set to true.
     */
    public static Intent createFinishAppIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("finish_app", true);
        return intent;
    }

    public static Intent createIntentWithStateString(Context baseContext, MainNavigationEnum state) {
        Intent mainIntent = new Intent(baseContext, MainActivity.class);
        mainIntent.putExtra("state_string", state.toString());
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return mainIntent;
    }

    /**
     * Observing is skipped when the activity is already finishing or destroyed. The observer is
     * bound to this activity's lifecycle, so updates stop with it.
     */
    private void observeAppUpdate() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        getViewModel().updateState.observe(this, this::handleUpdateState);
    }

    /**
     * The stored section becomes the bar's default tab before the listener is attached, and
     * fromTabId maps each later tap back to a section.
     */
    private void setupNavigation() {
        ((MainBinding) getBinding()).bottomBar.setDefaultTab(currentSection.getTabId());
        ((MainBinding) getBinding()).bottomBar.setOnTabSelectListener(this::onTabSelected);
    }

    private void applyDefaultStatusBarColor() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, 2131101228));
    }

    /**
     * Returns early only when the requested tab is already current and a fragment is showing, so
     * the first call (currentSection GRID, currentFragment null) still goes through. Example:
     * going from GRID to FAVORITES, no fragment is tagged RefreshableFragment yet, so one is
     * created and added while GridFragment2 is hidden. Going back to GRID finds GridFragment2 by
     * its tag and only shows it again, so it keeps its state.
     */
    private void showSection(MainNavigationEnum tab) {
        if (currentSection == tab && currentFragment != null) {
            return;
        }

        // currentSection is updated before the switch, so a value with no case changes the section
        // but leaves the visible fragment as it is.
        currentSection = tab;

        Fragment fragmentToShow = null;
        String fragmentTag = "";
        boolean shouldAdd = false;

        switch (tab) {
            case GRID:
                applyDefaultStatusBarColor();
                fragmentTag = GridFragment2.class.getSimpleName();
                fragmentToShow = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                if (fragmentToShow == null) {
                    fragmentToShow = GridFragment2.Companion.newInstance();
                    shouldAdd = true;
                }
                break;
            case FAVORITES:
                applyDefaultStatusBarColor();
                fragmentTag = RefreshableFragment.class.getSimpleName();
                fragmentToShow = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                if (fragmentToShow == null) {
                    fragmentToShow = RefreshableFragment.newInstance();
                    shouldAdd = true;
                }
                break;
            case VISITORS:
                applyDefaultStatusBarColor();
                // Visitors are cleared through the view model every time this tab is selected.
                clearVisitors();
                fragmentTag = SwipeRefreshFragment.class.getSimpleName();
                fragmentToShow = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                if (fragmentToShow == null) {
                    fragmentToShow = SwipeRefreshFragment.newInstance();
                    shouldAdd = true;
                }
                break;
            case CONVERSATIONS:
                applyDefaultStatusBarColor();
                // Only the conversations tab turns location sharing on; onCreate starts with it
                // off.
                getViewModel().setLocationSharingEnabled(true);
                fragmentTag = SnackbarHostFragment.class.getSimpleName();
                fragmentToShow = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                if (fragmentToShow == null) {
                    fragmentToShow = SnackbarHostFragment.newInstance();
                    shouldAdd = true;
                }
                break;
        }

        // Hide and show are committed as separate transactions. ProfileManager's shared state is
        // reset on every switch before the new fragment appears.
        if (fragmentToShow != null) {
            if (currentFragment != null) {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).commit();
            }

            ProfileManager.getInstance().reset();

            // New fragments are added under their tag, which is how later switches find them again
            // instead of creating duplicates.
            if (shouldAdd) {
                FragmentTransaction transaction =
                        getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.fragmentContainer, fragmentToShow, fragmentTag);
                transaction.commit();
            } else {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.show(fragmentToShow);
                transaction.commit();
            }

            currentFragment = fragmentToShow;
        }
    }

    // Runs each time the whole app comes back to the foreground.
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {
        getViewModel().requestLocation();
        getViewModel().updateOnline();
    }

    private void clearVisitors() {
        getViewModel().clearVisitors();
    }

    @Override
    protected boolean isConversationVisible(ConversationEntity conversation) {
        // True only on the conversations tab.
        return currentSection == MainNavigationEnum.CONVERSATIONS;
    }

    /**
     * An enum under "state" wins; otherwise "state_string" is converted with fromString. With
     * neither key, currentSection keeps its previous value.
     */
    private void restoreNavigationState(final Bundle bundle) {
        if (bundle.containsKey("state")) {
            this.currentSection = (MainNavigationEnum) bundle.getSerializable("state");
        } else if (bundle.containsKey("state_string")) {
            this.currentSection = MainNavigationEnum.fromString(bundle.getString("state_string"));
        }
    }

    /**
     * Restores the section written by onSaveInstanceState; a bundle without the key leaves the
     * current value.
     */
    private void restoreSelectedSection(Bundle bundle) {
        if (bundle.containsKey("selected_section")) {
            this.currentSection = (MainNavigationEnum) bundle.get("selected_section");
        }
    }

    /**
     * soft_update shows a bottom sheet tagged AppUpdateBottomSheet, forced_update opens
     * ForcedUpdateActivity, and any other state does nothing.
     */
    private void handleUpdateState(AppUpdateResponse.UpdateState updateState) {
        if (updateState == AppUpdateResponse.UpdateState.soft_update) {
            InfoBottomSheetDialog.Companion.create().show(getSupportFragmentManager(), "AppUpdateBottomSheet");
        } else if (updateState == AppUpdateResponse.UpdateState.forced_update) {
            startActivity(ForcedUpdateActivity.createIntent(this));
        }
    }

    private void onTabSelected(int tabId) {
        showSection(MainNavigationEnum.fromTabId(tabId));
    }

    public static Intent createIntent(Context context) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return mainIntent;
    }

    @Override
    public void onConnectionChanged(boolean online) {

    }

    @Override
    public MainNavigationEnum getCurrentSection() {
        return currentSection;
    }

    @Override
    public ActivityBindingConfig<HomeViewModel> getLayoutConfig() {
        return new ActivityBindingConfig<>(2131623998, HomeViewModel.class, 34);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The base class sees the result first. Request code 102 is forwarded unchanged to the
        // fragment tagged splash_fragment when one exists.
        if(requestCode == 102){
            int newRequestCode;
            int newResultCode;
            newRequestCode = requestCode;
            newResultCode = resultCode;

            Fragment splashFragment = getSupportFragmentManager().findFragmentByTag("splash_fragment");
            if (splashFragment != null) {
                splashFragment.onActivityResult(newRequestCode, newResultCode, data);
            }
        }

        // For request code 501, a result other than RESULT_OK finishes the activity unless
        // isStopped is set, in which case account age is checked again. RESULT_OK needs no action
        // here.
        if (requestCode == 501) {
            if (resultCode != Activity.RESULT_OK) {
                if (!isStopped) {
                    finish();
                } else {
                    getViewModel().checkAccountAge();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DependencyInjector.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(getBinding().getRoot());

        getViewModel().setLocationSharingEnabled(false);

        // Registers with the process lifecycle so onAppForegrounded runs on the app-wide ON_START.
        // onDestroy removes the registration; otherwise the process-wide owner would keep a
        // reference to a destroyed activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        if (savedInstanceState != null) {
            restoreSelectedSection(savedInstanceState);
        }

        // The update observer is attached before checkAppUpdate is called, so handleUpdateState
        // handles the result.
        observeAppUpdate();

        getViewModel().checkAppUpdate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        isStopped = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("selected_section", currentSection);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
    }

    public void start() {
        ((MainBinding) getBinding()).fragmentContainer.setVisibility(View.GONE);
        ((MainBinding) getBinding()).toolbarContainer.setVisibility(View.VISIBLE);

        getViewModel().checkAccountAge();

        // A true "finish_app" extra, as set by createFinishAppIntent, makes the activity finish.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("finish_app") && getIntent().getExtras().getBoolean("finish_app")) {
                finish();
            }
        }

        // With no signed-in user the welcome screen opens and this activity finishes. Otherwise
        // services start, and a SecurityException from them is only logged, so the screen still
        // loads.
        if (SessionManager.getInstance().getSession().getUser() == null) {
            startActivity(WelcomeActivity.createIntent(this));
            finish();
        } else {
            try {
                GrizzlyApplication.startServices();
            } catch (SecurityException ex) {
                Logger.log("missing permission");
            }
            // A link opened while signed in (VerifyEmailActivity) is routed once; start() runs
            // again on each return from the splash step.
            String deeplink = getIntent().getStringExtra("deeplink");
            if (deeplink != null) {
                // Removing the extra before routing keeps the link from being handled a second
                // time on the same intent.
                getIntent().removeExtra("deeplink");
                DeepLinkRouter.INSTANCE.route(this, Uri.parse(deeplink));
            }
        }

        // The section is resolved from intent extras before the bar and the fragment are set up,
        // so both use the same value.
        if (getIntentExtras() != null) {
            restoreNavigationState(getIntentExtras());
        }

        setupNavigation();
        showSection(currentSection);

        // The notification permission request needs API 33 or later and is made only when
        // PermissionHelper reports that it is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && PermissionHelper.shouldRequestNotificationPermission()) {
            PermissionHelper.requestNotificationPermission(this);
        }
    }

    /**
     * Returns null while there is no binding; otherwise binds ProfileState to the header layout.
     */
    public ProfileState getToolbarHost() {
        if(getBinding() == null) return null;
        return ProfileState.bind(((MainBinding) getBinding()).headerLayout);
    }
}
