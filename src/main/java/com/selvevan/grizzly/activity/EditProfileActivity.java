/*
 * Hosts the profile hub in one container: onCreate places the section list without a back-stack
 * entry, show stacks each section on the back stack and sets its title, and a back-stack listener
 * restores the hub's title when the stack empties. Activity results go on to whichever fragment
 * fills the container.
 */
package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selvevan.grizzly.R;

import app.config.ActivityBindingConfig;
import app.host.BaseActivity;
import app.navigation.DialogManager;
import app.support.ActionBarFragment;
import app.ui.binding.ToolbarContainerBinding;
import app.viewmodel.ToolbarModel;

/**
 * The profile hub: the section list (ActionBarFragment) first, and each section the list opens
 * stacked above it in the same container, under its own title.
 */
public class EditProfileActivity extends BaseActivity<ToolbarContainerBinding, ToolbarModel> implements DialogManager {

    /**
     * Captured in onCreate, after the toolbar is set up and before any section changes the title;
     * the back-stack listener puts it back.
     */
    private CharSequence hubTitle;

    public static Intent createIntent(Context context) {
        return new Intent(context, EditProfileActivity.class);
    }

    @Override
    public ActivityBindingConfig<ToolbarModel> getLayoutConfig() {
        return new ActivityBindingConfig<>(R.layout.activity_edit_profile, ToolbarModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(getBinding().toolbar);
        hubTitle = getTitle();
        // Back to the list: its title comes back with it.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                setTitle(hubTitle);
            }
        });
        // After a recreation the fragment manager restores the list and the stacked sections
        // itself; replacing the container again would discard them.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_toolbar, ActionBarFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void show(Fragment fragment, String tag, int titleRes) {
        // Each section goes onto the back stack under its tag, so Back removes it and shows the
        // fragment below.
        getSupportFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.container_toolbar, fragment, tag)
                .addToBackStack(tag)
                .commit();
        // -1 means the section has no title of its own, so the hub's or an earlier section's title
        // stays.
        if (titleRes != -1) {
            setTitle(titleRes);
        }
    }

    /**
     * The sections start screens through this activity (travel, 133), so their results go on to
     * the fragment on screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container_toolbar);
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }
}
