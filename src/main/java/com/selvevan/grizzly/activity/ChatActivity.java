/*
 * Hosts the chat and routes platform callbacks to ChatViewModel: activity results, permission
 * answers and destruction go straight on, while results of pickers started from the headless
 * MediaRequests fragment come back through that fragment. ChatView is implemented with the
 * layout's two lists and its search input. The intents carry the user wrapped by Parceler and,
 * from a notification, the notification type.
 */
package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.fcm.FcmHandler;

import org.parceler.Parcels;

import app.config.ActivityBindingConfig;
import app.host.BaseActivity;
import app.ui.binding.MainPagerBinding;
import app.viewmodel.ChatViewModel;
import chat.ChatView;

/**
 * The conversation with one user; ChatViewModel reads the user from the "encounter" extra and
 * closes the screen when it is missing.
 */
public class ChatActivity extends BaseActivity<MainPagerBinding, ChatViewModel> implements ChatView {

    public static Intent createIntent(@NonNull Context context, @NonNull EncounterUserEntity encounter) {
        Intent intent = new Intent(context, ChatActivity.class);
        // Parcels.wrap turns the entity into a Parcelable for the extra; the reader must unwrap it
        // with Parcels.unwrap under the same key.
        intent.putExtra("encounter", Parcels.wrap(encounter));
        return intent;
    }

    /**
     * From a notification: the type is kept so the view model can report which one was tapped.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull EncounterUserEntity encounter,
                                      FcmHandler.NotificationType notificationType) {
        Intent intent = createIntent(context, encounter);
        intent.putExtra("notification_type", notificationType);
        return intent;
    }

    @Override
    public ActivityBindingConfig<ChatViewModel> getLayoutConfig() {
        return new ActivityBindingConfig<>(R.layout.activity_chat, ChatViewModel.class);
    }

    /** The media pickers must be registered before the activity starts. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewModel().registerCameraLaunchers(this);
        // After a recreation the fragment manager restores the fragment itself, so it is added
        // only when the tag lookup finds none; adding again would leave two under one tag.
        if (getMediaRequests() == null) {
            // commitNow adds it at once, so getMediaRequests finds it as soon as onCreate returns
            // rather than after a pending transaction runs.
            getSupportFragmentManager().beginTransaction().add(new MediaRequests(), MediaRequests.TAG).commitNow();
        }
    }

    /** The recent-media subscriptions end with the chat, so media sent later reaches only open chats. */
    @Override
    protected void onDestroy() {
        // Runs on every destroy, a rotation included, not only when the chat is left for good.
        getViewModel().disposeSubscriptions();
        super.onDestroy();
    }

    /** The fragment the camera and gallery helpers start their pickers from. */
    public Fragment getMediaRequests() {
        // Null until onCreate has added the fragment or the fragment manager has restored it.
        return getSupportFragmentManager().findFragmentByTag(MediaRequests.TAG);
    }

    /**
     * The helpers start pickers from a fragment, and a fragment gets their results; the chat's view
     * model is the activity's, so this one hands them on to it.
     */
    public static class MediaRequests extends Fragment {
        /**
         * The tag under which onCreate adds the fragment and getMediaRequests looks it up; both
         * must use this same value.
         */
        static final String TAG = "chat_media_requests";

        /**
         * Casts its host to ChatActivity, so this fragment works only inside that activity, where
         * onCreate adds it.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            ((ChatActivity) requireActivity()).getViewModel().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The pickers and sheets opened from the chat reach its view model through the activity.
     */
    public ChatViewModel getChatViewModel() {
        return getViewModel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result the activity receives goes to the view model after the framework's own
        // dispatch, whatever its request code.
        getViewModel().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The same order for permission answers: the framework's handling first, then the view
        // model gets the raw arrays.
        getViewModel().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** Keeps the newest row, the typing row included, in view. */
    @Override
    public void showTyping() {
        RecyclerView list = getBinding().firstList;
        // An absent adapter or an empty list is skipped, since count - 1 would be -1; with 12
        // items the list scrolls to position 11.
        if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
    }

    /** The favourite and access states are read when the menu is built again. */
    @Override
    public void updateFavorite() {
        // invalidateOptionsMenu makes the menu be rebuilt on a later pass, not within this call.
        invalidateOptionsMenu();
    }

    @Override
    public void updateAccessState() {
        invalidateOptionsMenu();
    }

    @Override
    public void refresh() {
        // secondList is the suggestion list; every row is redrawn because the whole result changed
        // at once.
        RecyclerView list = getBinding().secondList;
        if (list.getAdapter() != null) {
            list.getAdapter().notifyDataSetChanged();
        }
        // Runs even without an adapter, so the list always returns to its start after a new
        // result.
        list.scrollToPosition(0);
    }

    @Override
    public void openTextInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it, and showSoftInput acts only on a
        // focused view, so focusInput should run first.
        imm.showSoftInput(getBinding().secondSearchInput, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void focusInput() {
        getBinding().secondSearchInput.requestFocus();
    }
}
