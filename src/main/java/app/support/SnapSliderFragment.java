/*
 * Shows photos from the URL list in the arguments in a ViewPager2, with a back arrow in the header
 * and an adapter callback that closes the screen. newInstance writes the snap_url and
 * is_my_profile arguments that the other methods read. onViewCreated pads the container for
 * insets, builds the adapter, raises the pager's drag threshold and gives the view model a flag
 * that is the inverse of is_my_profile.
 */
package app.support;

import app.config.ActivityBindingConfig;
import app.ui.binding.PagerBindingBase;
import app.util.InsetsPaddingKtKt;
import app.viewmodel.FlagFragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.adapter.VerticalSliderUserPhotosAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class SnapSliderFragment extends BaseFragment<PagerBindingBase, FlagFragment> {

    public static final String TAG = "j0";

    private ArrayList<String> getSnapUrls() {
        ArrayList<String> list = new ArrayList<>();
        // A missing snap_url key gives an empty list, so the adapter always receives a list.
        // Unlike onViewCreated, this method needs a non-null arguments bundle.
        if (getArguments().containsKey("snap_url")) {
            list.addAll(getArguments().getStringArrayList("snap_url"));
        }
        return list;
    }

    private void setupPhotos() {
        ArrayList<String> snapUrls = getSnapUrls();
        // The adapter's callback goes through goBack, so a call that arrives after the fragment is
        // detached does nothing.
        VerticalSliderUserPhotosAdapter adapter = new VerticalSliderUserPhotosAdapter(this.requireContext(), () -> {
            this.goBack();
        }, snapUrls);
        ((PagerBindingBase) this.getBinding()).pager.setAdapter(adapter);
    }

    private void goBack() {
        if (isAdded()) {
            // The isAdded check keeps requireActivity from throwing when no activity is attached.
            requireActivity().onBackPressed();
        }
    }

    public static SnapSliderFragment newInstance(ArrayList<String> snapUrl, boolean isMyProfile) {
        Bundle args = new Bundle();
        args.putStringArrayList("snap_url", snapUrl);
        args.putBoolean("is_my_profile", isMyProfile);

        SnapSliderFragment fragment = new SnapSliderFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Triples the touch slop of the pager's inner RecyclerView, reached through reflection.
     */
    private void tweakTouchSlop() {
        try {
            // Both mRecyclerView and mTouchSlop are private library fields looked up by name. If
            // either is absent, the exception is caught and printed, and the default slop stays.
            Field recyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            recyclerViewField.setAccessible(true);

            RecyclerView vp = (RecyclerView) recyclerViewField.get(((PagerBindingBase) getBinding()).pager);

            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);

            Object value = touchSlopField.get(vp);
            if (null != value) {
                // A drag must now travel three times as far before the pager scrolls; for example,
                // a slop of 8px becomes 24px.
                touchSlopField.set(vp, (Integer) value * 3);
            }

        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ActivityBindingConfig<FlagFragment> screenConfig() {
        return new ActivityBindingConfig<>(R.layout.fragment_pager, FlagFragment.class, 34);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InsetsPaddingKtKt.applyInsetsPadding(((PagerBindingBase) getBinding()).container, true, false, false, false, false, false);

        setupPhotos();
        // Called after setupPhotos, once the binding and its pager exist.
        tweakTouchSlop();

        if (getArguments() != null) {
            // Defaults to true when the key is absent, which makes the flag false; showing someone
            // else's profile passes false and so sets the flag to true.
            boolean isMyProfile = getArguments().getBoolean("is_my_profile", true);
            getViewModel().setFlag(!isMyProfile);
        }

        ((PagerBindingBase) getBinding()).header.iconView.setImageDrawable(
                ContextCompat.getDrawable(requireContext(),
                        R.drawable.ic_arrow_back_24dp));
    }
}
