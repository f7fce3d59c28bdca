/*
 * Keeps the activity, fragment and binding handed over by attach and derives context, resources,
 * strings and arguments from them. The lifecycle hooks are empty, so a subclass overrides only
 * those it needs and the host calls them. runOnUiThread posts through one Handler on the main
 * looper.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.BaseObservable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Logic bound to one screen's layout. The hosting activity or fragment attaches it once the layout
 * is bound and passes its lifecycle on through the on* hooks.
 */
public abstract class BaseViewModel<T extends ViewDataBinding> extends BaseObservable {

    /**
     * Bound to the main looper whatever thread builds the view model, so posted actions always run
     * on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FragmentActivity activity;
    private Fragment fragment;
    private T binding;

    /**
     * Called by the host after binding its layout; fragment is null for a view model hosted
     * directly by an activity.
     */
    public void attach(FragmentActivity activity, Fragment fragment, T binding) {
        this.activity = activity;
        this.fragment = fragment;
        this.binding = binding;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public T getBinding() {
        return binding;
    }

    public Context getContext() {
        // The activity itself, so it is null before attach.
        return activity;
    }

    /**
     * Null once the host is gone.
     */
    public Resources getResources() {
        return activity == null ? null : activity.getResources();
    }

    public String getString(int resId) {
        // Unlike getResources, these call the activity directly and so need an attached host.
        return activity.getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return activity.getString(resId, formatArgs);
    }

    /**
     * Runs the action on the main thread: at once when already there, else posted.
     */
    public void runOnUiThread(Runnable action) {
        // On the main thread the action finishes before this method returns; from any other thread
        // it runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    /**
     * The view model is attached for the first time.
     */
    public void onCreate() {
    }

    /**
     * The host's view exists and is bound; fragment arguments can be read from here on.
     */
    public void onViewCreated() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /**
     * The host's view is gone; the view model must drop work that would touch it.
     */
    public void onViewDestroyed() {
    }

    /**
     * The host is finishing for good.
     */
    public void onDestroy() {
    }

    public void onUserVisibilityChanged(boolean isVisibleToUser) {
    }

    public void onHiddenStateChanged(boolean hidden) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * The screen's arguments: the fragment's, or for a view model hosted by an activity the extras
     * of the intent that started it.
     */
    public Bundle getArguments() {
        if (fragment != null) {
            return fragment.getArguments();
        }
        // Null before attach, or when the starting intent carries no extras, since getExtras then
        // returns null.
        return activity == null ? null : activity.getIntent().getExtras();
    }
}
