/*
 * Shows a stateful list bound to EncounterListViewModel for the other user whose id is stored
 * under "other_user_id". It listens on the default EventBus only while resumed. Each
 * MediaMessageSentEvent refreshes the list one second later.
 */
package app.support;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.BR;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.config.ActivityBindingConfig;
import app.ui.binding.ListScreenBinding3;
import app.viewmodel.EncounterListViewModel;
import app.events.MediaMessageSentEvent;

public class UserEventsFragment extends BaseFragment<ListScreenBinding3, EncounterListViewModel> {

    /**
     * A null userId throws NullPointerException when putLong unboxes it.
     */
    public static UserEventsFragment newInstance(Long userId) {
        UserEventsFragment fragment = new UserEventsFragment();
        Bundle args = new Bundle();
        args.putLong("other_user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ActivityBindingConfig<EncounterListViewModel> screenConfig() {
        return new ActivityBindingConfig<>(R.layout.fragment_stateful_list, EncounterListViewModel.class, BR.viewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so events posted while the fragment
        // is paused or stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MediaMessageSentEvent event) {
        // ThreadMode.MAIN delivers events on the main thread, so the no-argument Handler uses the
        // main looper and refreshItems runs there 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getViewModel().refreshItems();
            }
        }, 1000);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Turns off the over-scroll glow and keeps nested scrolling on, so the list can scroll
        // together with an enclosing scrolling parent.
        getBinding().recycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        getBinding().recycler.setNestedScrollingEnabled(true);
    }
}
