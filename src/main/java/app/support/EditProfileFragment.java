/*
 * Edits the profile held by the app.viewmodel.EditProfileFragment view model. Two panels start
 * child activities through result launchers: one edits the about text and the other picks a role.
 * Their results change the view model only when they come back with RESULT_OK and a non-null
 * intent. Legacy activity results and permission results go to the view model for photo handling.
 * onViewCreated registers the photo picker, passes the fragment manager and DialogManager, and
 * wires the panel clicks. The support action bar is hidden while the fragment is resumed.
 */
package app.support;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.BR;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.selvevan.grizzly.activity.ChooseRoleActivity;
import com.selvevan.grizzly.activity.EditAboutMeActivity;
import com.selvevan.grizzly.enums.TypeEnum;

import app.config.ActivityBindingConfig;
import app.ui.binding.ProfileBinding2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.navigation.DialogManager;

public class EditProfileFragment extends BaseFragment<ProfileBinding2, app.viewmodel.EditProfileFragment> {

    public static EditProfileFragment newInstance() {
        Bundle args = new Bundle();
        EditProfileFragment fragment = new EditProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ActivityBindingConfig<app.viewmodel.EditProfileFragment> screenConfig() {
        return new ActivityBindingConfig<>(R.layout.screen_edit_profile, app.viewmodel.EditProfileFragment.class, BR.viewModel);
    }

    /**
     * Null unless onAttach received an Activity context, and in that case null is passed to
     * setPhotosFragmentNavigator.
     */
    private DialogManager navigatorHandler;
    private final ActivityResultLauncher<Intent> editAboutMeLauncher;
    private final ActivityResultLauncher<Intent> chooseRoleLauncher;

    public EditProfileFragment() {
        // registerForActivityResult has to be called before the fragment is created, so both
        // launchers are made in the constructor. Their callbacks run later, when a launched
        // activity returns.
        editAboutMeLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onAboutMeResult);
        chooseRoleLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onRoleResult);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only legacy results arrive here and they go to onPhotoActivityResult. The about and role
        // results come back through the launchers instead.
        getViewModel().onPhotoActivityResult(requestCode, resultCode, data);
    }

    private void onAboutMeResult(ActivityResult activityResult) {
        // A cancelled result, a null intent or a missing KEY_ABOUT_ME extra leaves the profile
        // unchanged.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            android.content.Intent data = activityResult.getData();
            if (data != null) {
                String updatedAbout = data.getStringExtra("KEY_ABOUT_ME");
                if (updatedAbout != null) {
                    // Compares the untrimmed text but stores the trimmed text. With a current
                    // about of "hi", a returned "hi " counts as different, so updateAbout("hi") is
                    // called. When no profile is loaded, nothing is saved.
                    if (getViewModel().profile.get() != null && !updatedAbout.equals(getViewModel().profile.get().getAbout())) {
                        getViewModel().updateAbout(updatedAbout.trim());
                    }
                }
            }
        }
    }

    private void onRoleResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            android.content.Intent data = activityResult.getData();
            if (data != null) {
                // TypeEnum.get maps the "selectedRole" string extra to a role, and a null result
                // skips the update.
                com.selvevan.grizzly.enums.TypeEnum selected = com.selvevan.grizzly.enums.TypeEnum.get(data.getStringExtra("selectedRole"));
                if (selected != null) {
                    getViewModel().updateType(selected);
                }
            }
        }
    }

    private void onAboutMeClick(View view) {
        // Started by the panel2 click listener set in onViewCreated.
        openAboutMeEditor();
    }

    private void onRoleClick(View view) {
        // Started by the panel20 click listener set in onViewCreated.
        openRolePicker();
    }

    private void openRolePicker() {
        com.selvevan.grizzly.enums.TypeEnum current = null;
        // current stays null when no profile or no type is loaded, and that null is passed to the
        // role picker.
        if (getViewModel().profile.get() != null && getViewModel().profile.get().getType() != null) {
            current = getViewModel().profile.get().getType();
        }
        // The picker is given the current role, and its answer comes back through onRoleResult.
        android.content.Intent intent = com.selvevan.grizzly.activity.ChooseRoleActivity.createIntent(requireContext(), current);
        chooseRoleLauncher.launch(intent);
    }

    private void openAboutMeEditor() {
        // Starts as the empty string, so the editor gets "" instead of null when there is no
        // profile or about text.
        String currentAbout = "";
        if (getViewModel().profile.get() != null && getViewModel().profile.get().getAbout() != null) {
            currentAbout = getViewModel().profile.get().getAbout();
        }
        android.content.Intent intent = EditAboutMeActivity.createIntent(requireContext(), currentAbout);
        // The edited text comes back through onAboutMeResult.
        editAboutMeLauncher.launch(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            try{
                // Throws ClassCastException, rethrown with the context named, when the host
                // activity is not a DialogManager.
                navigatorHandler= (DialogManager) context;
            }
            catch (ClassCastException e){
                throw new ClassCastException(context.toString()
                        + " must implement FragmentNavigatorHandler interface");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and arrays on unchanged after the base class has seen them.
        getViewModel().onPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The support action bar is hidden only when the host is an AppCompatActivity that has
        // one.
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Restores the bar that onResume hid.
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().show();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model exists once the view is made; the photo picker is registered here,
        // before the fragment starts, so it is ready when the screen is shown.
        getViewModel().registerPhotoPicker(this);
        // The fragment manager is set only when getActivity() is non-null. The handler is passed even when
        // onAttach left it null.
        if (getActivity() != null) {
            getViewModel().setFragmentManager(getActivity().getSupportFragmentManager());
        }
        getViewModel().setPhotosFragmentNavigator(navigatorHandler);
        // Both listeners go through launchers registered in the constructor, so a click can launch
        // right away.
        getBinding().panel2.setOnClickListener(this::onAboutMeClick);
        getBinding().panel20.setOnClickListener(this::onRoleClick);
    }
}
