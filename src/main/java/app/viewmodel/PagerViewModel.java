/*
 * Restores snap messages from a JSON intent extra into a pager adapter and opens the pager at the
 * requested start page. onCreate reads all intent extras, registers a page-change listener that
 * keeps currentPosition and pageAvailable current for binding, then sets the adapter before
 * positioning the pager. For non-premium sessions, reported positions are shifted by totalSnaps so
 * they count across the full snap set.
 */
package app.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.viewpager.widget.ViewPager;

import app.ui.binding.PagerBinding;
import app.util.SessionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvevan.grizzly.adapter.MediaSliderPagerAdapter;
import com.selvevan.grizzly.entity.messaging.message.SnapMessageEntity;

import java.util.ArrayList;
import java.util.List;

public class PagerViewModel extends BaseFragment<PagerBinding> {

    public final ObservableBoolean pageAvailable = new ObservableBoolean(true);

    private final ObservableInt startPosition = new ObservableInt();
    private final ObservableBoolean sent = new ObservableBoolean();
    private final ObservableInt currentPosition = new ObservableInt(0);
    private int totalSnaps;
    private ArrayList<SnapMessageEntity> snaps = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Without the extra the list stays empty rather than null.
        if (getActivity().getIntent().getStringExtra("mediaUrlListString") != null) {
            Gson gson = new Gson();
            snaps = (gson.fromJson(getActivity().getIntent().getStringExtra("mediaUrlListString"), new TypeToken<List<SnapMessageEntity>>() {
            }.getType()));
        }
        startPosition.set(getActivity().getIntent().getIntExtra("startPosition", 0));
        // Defaults to true when the intent omits sentSnap.
        sent.set(getActivity().getIntent().getBooleanExtra("sentSnap", true));
        // totalSnaps becomes the count outside this list: for non-premium users 10 total with 3
        // loaded leaves 7, and getSnapCount() still gives 10; premium users get every snap here.
        totalSnaps = SessionManager.getInstance().getSession().isPremium() ? 0
                : getActivity().getIntent().getIntExtra("totalSnaps", 0) - snaps.size();
        currentPosition.set(0);
        MediaSliderPagerAdapter adapter = new MediaSliderPagerAdapter(getContext(), snaps, "image");
        getBinding().mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // A non-premium index is shifted past the snaps outside the list; with totalSnaps
                // 7, page 2 reports position 9.
                currentPosition.set(SessionManager.getInstance().getSession().isPremium() ? i : totalSnaps + i);
                // The page counts as available for premium sessions, for any page after the first,
                // or when the first entry is non-null; only a null first entry for a non-premium
                // user marks it unavailable.
                pageAvailable.set(SessionManager.getInstance().getSession().isPremium() || i != 0 || snaps.get(i) != null);
            }
        });
        getBinding().mPager.setAdapter(adapter);
        updatePagerPosition();
    }

    /**
     * A start beyond the list size clamps to the last page and returns early without the
     * offscreen-limit call; a negative start goes to page 0.
     */
    private void updatePagerPosition() {
        if (startPosition.get() >= 0) {
            if (startPosition.get() > snaps.size()) {
                getBinding().mPager.setCurrentItem(snaps.size() - 1);
                return;
            }
            getBinding().mPager.setCurrentItem(startPosition.get());
        } else {
            getBinding().mPager.setCurrentItem(0);
        }
        getBinding().mPager.setOffscreenPageLimit(0);
    }

    public ObservableInt getCurrentPosition() {
        return currentPosition;
    }

    public boolean isSent() {
        return sent.get();
    }

    public int getSnapCount() {
        return snaps.size() + totalSnaps;
    }

}
