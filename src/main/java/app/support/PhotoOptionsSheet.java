/*
 * Builds its list of saved phrases from the profile held by ProfileManager each time its view is
 * made, and binds the layout to the sheet itself. On a pick it writes the phrase into the input
 * text of the hosting ChatActivity's chat view model and closes.
 */
package app.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.ChatActivity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;

import app.realtime.ProfileManager;
import app.ui.binding.ButtonRowBinding;

/**
 * The chat's saved-phrases sheet: offers the user's saved phrases, and a picked one goes into the
 * chat's input field.
 */
public class PhotoOptionsSheet extends BottomSheetDialogFragment {

    /**
     * Observable, so the bound list redraws when it is refilled.
     */
    private final ObservableList<String> items = new ObservableArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ButtonRowBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_chat_phrases_bottom_sheet, container, false);
        MyProfile profile = ProfileManager.getInstance().getProfile();
        // Cleared first so a recreated view does not show each phrase twice.
        items.clear();
        // With no profile, or no saved phrases, the list stays empty.
        if (profile != null && profile.getSavedPhrases() != null) {
            items.addAll(profile.getSavedPhrases());
        }
        binding.setViewModel(this);
        return binding.getRoot();
    }

    public ObservableList<String> getItems() {
        return items;
    }

    public void onItemSelected(String phrase) {
        ((ChatActivity) requireActivity()).getChatViewModel().getInputText().set(phrase);
        dismiss();
    }
}
