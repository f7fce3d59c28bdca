/*
 * Shows the GIF search bottom sheet and binds its layout to the fragment itself, which forwards
 * the query field and the search action to the chat view model of the hosting ChatActivity.
 */
package app.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.ChatActivity;

import app.ui.binding.GifSearchBinding;
import app.viewmodel.ChatViewModel;

/**
 * The chat's GIF search sheet. The query and the search belong to the chat's view model, which
 * loads the results and sends the picked GIF.
 */
public class ChatGifDialog extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GifSearchBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_chat_gif_bottom_sheet, container, false);
        binding.setViewModel(this);
        return binding.getRoot();
    }

    /**
     * The view model is looked up on every call, so the sheet keeps no reference of its own; a
     * host that is not ChatActivity makes the cast throw.
     */
    private ChatViewModel chat() {
        return ((ChatActivity) requireActivity()).getChatViewModel();
    }

    public ObservableField<String> getQuery() {
        // Returns the view model's own field, so text the layout writes into it is the query the
        // search then uses.
        return chat().getGiphyQuery();
    }

    public void search() {
        chat().searchGiphy();
    }
}
