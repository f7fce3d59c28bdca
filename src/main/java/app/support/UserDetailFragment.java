/*
 * Shows the stateful layout bound to PrivatePhotoSendFragment for one other user, whose id
 * newInstance stores under "other_user_id". This class does not read the id back itself.
 */
package app.support;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.BR;

import android.os.Bundle;

import app.config.ActivityBindingConfig;
import app.ui.binding.StatefulLayoutBinding2;
import app.viewmodel.PrivatePhotoSendFragment;

public class UserDetailFragment extends BaseFragment<StatefulLayoutBinding2, PrivatePhotoSendFragment> {

    /**
     * userId is a boxed Long that putLong unboxes, so a null id throws NullPointerException here.
     */
    public static UserDetailFragment newInstance(Long userId) {
        UserDetailFragment fragment = new UserDetailFragment();
        Bundle args = new Bundle();
        args.putLong("other_user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ActivityBindingConfig<PrivatePhotoSendFragment> screenConfig() {
        return new ActivityBindingConfig<>(R.layout.fragment_stateful_layout, PrivatePhotoSendFragment.class, BR.viewModel);
    }
}
