/*
 * Steps a user through onboarding pages, location and then photo, before opening the main screen.
 * onCreate reads the has_photo and is_verified flags from the activity's intent extras.
 * detectLocationPage picks the starting page from location permission, GPS state and has_photo,
 * and showCurrentPage swaps the matching fragment into the content container or opens main when no
 * page is set. advancePage switches on currentPage, so a page must be set before it is called.
 */
package app.viewmodel;

import app.support.ResultFragment;
import app.ui.binding.AbstractFrameBinding;
import app.util.PermissionHelper;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.MainActivity;
import com.selvevan.grizzly.enums.OnboardingPageEnum;

public class OnboardingFragment extends BaseFragment<AbstractFrameBinding> {
    private boolean hasPhoto;
    private boolean isVerified;
    private OnboardingPageEnum currentPage;

    /**
     * The location step uses ResultFragment; the slide animation applies only when advancing, not
     * on the initial show.
     */
    private void showLocationPage(boolean animate) {
        ResultFragment resultFragment = ResultFragment.newInstance();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (animate)
            transaction.setCustomAnimations(2130772016, 2130772018);
        transaction.replace(R.id.content, resultFragment, ResultFragment.class.getSimpleName());
        transaction.commit();
    }

    private void showPhotoPage(boolean animate) {
        app.support.PhotoFragment photoFragment = app.support.PhotoFragment.Companion.newInstance();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (animate)
            transaction.setCustomAnimations(2130772016, 2130772018);
        transaction.replace(R.id.content, photoFragment, app.support.PhotoFragment.class.getSimpleName());
        transaction.commit();
    }

    /**
     * Only overwrites flags whose keys are present, so a missing extra leaves the false default.
     */
    private void restoreFlags(Bundle b) {
        if (b.containsKey("has_photo")) {
            hasPhoto = (boolean) b.get("has_photo");
        }
        if (b.containsKey("is_verified")) {
            isVerified = (boolean) b.get("is_verified");
        }
    }

    /**
     * From LOCATION without a photo it moves to PHOTO; from LOCATION with a photo it falls through
     * into PHOTO's case and opens main, as PHOTO and every other page do.
     */
    public void advancePage() {
        switch (currentPage) {
            case LOCATION:
                if (!hasPhoto) {
                    this.currentPage = OnboardingPageEnum.PHOTO;
                    showPhotoPage(true);
                    break;
                }
            case PHOTO:
                advanceFromPhoto();
                break;
            default:
                advanceFromPhoto();
        }
    }

    private void advanceFromPhoto() {
        openMain();
    }

    /**
     * Finishes the hosting activity after starting main, so onboarding is removed from the back
     * stack.
     */
    public void openMain() {
        getActivity().startActivity(MainActivity.createIntent(getActivity()));
        getActivity().finish();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Bundle args = getActivity().getIntent().getExtras();
        if (args != null) {
            restoreFlags(args);
        }
    }

    public OnboardingPageEnum getCurrentPage() {
        return currentPage;
    }

    /**
     * Location permission off, GPS off, or the GPS query throwing (treated as off) selects
     * LOCATION. Otherwise PHOTO is chosen only when there is no photo; with both satisfied
     * currentPage is left as it was, such as null on a new fragment, which makes showCurrentPage
     * open main.
     */
    public void detectLocationPage() {
        LocationManager service = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        try {
            gps_enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
        }
        if (!PermissionHelper.isLocationEnabled() || !gps_enabled) {
            currentPage = OnboardingPageEnum.LOCATION;
        } else {
            if (!hasPhoto) {
                currentPage = OnboardingPageEnum.PHOTO;
                return;
            }
        }
    }

    public void setCurrentPage(OnboardingPageEnum currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * A null page opens main; a non-null page other than PHOTO or LOCATION shows nothing.
     */
    public void showCurrentPage() {
        if (currentPage != null) {
            switch (currentPage) {
                case PHOTO:
                    showPhotoPage(false);
                    break;
                case LOCATION:
                    showLocationPage(false);
                    break;
            }
        } else {
            openMain();
        }
    }
}
