/*
 * Feeds a photo gallery. It reads a parceled list of Instagram photos and a start index from the
 * fragment arguments, turns each photo into its large-image URL, and exposes those URLs as an
 * observable list that is bound through itemBinding. onCreate reads the arguments first and then
 * loads the URLs; getStartPosition returns the index the arguments supplied.
 */
package app.viewmodel;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.ui.binding.ViewPagerBinding;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity;

import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;

import org.parceler.Parcels;

public class InstagramPhotosViewModel extends BaseFragment<ViewPagerBinding> {

    /*******************************************************************************************************************************************************************************
     * Private Variables
     *******************************************************************************************************************************************************************************/
    private List<InstagramPhotoEntity> photos;
    /**
     * Stays 0 when the arguments carry no "start_position".
     */
    private int startPosition;

    /*******************************************************************************************************************************************************************************
     * Public Variables
     *******************************************************************************************************************************************************************************/
    // 32 is the image url variable of the gallery page layout
    public final ItemView itemBinding = ItemView.of(32, R.layout.item_instagram_gallery);
    /**
     * Rebuilt from scratch in loadPhotos with one URL per photo, in the same order, so each index
     * matches a position in photos.
     */
    public final ObservableList<String> photoUrls = new ObservableArrayList<>();

    /*******************************************************************************************************************************************************************************
     * Private Methods
     *******************************************************************************************************************************************************************************/
    private void readBundle(Bundle bundle) {
        // Each key is optional and read on its own; a missing key leaves its field unchanged.
        if (bundle.containsKey("photos")) {
            Parcelable parcelable = bundle.getParcelable("photos");
            // Parceler unwraps the Parcelable back into the list; the cast is unchecked, so the
            // bundle must hold a wrapped list of InstagramPhotoEntity.
            photos = (List<InstagramPhotoEntity>) Parcels.unwrap(parcelable);
        }

        if (bundle.containsKey("start_position")) {
            // Read through the untyped get and then unboxed, so the value must have been stored as
            // an Integer.
            this.startPosition = (int) bundle.get("start_position");
        }
    }

    private void loadPhotos() {
        // Clearing first keeps a repeated load from adding the same URLs twice.
        photoUrls.clear();
        for (InstagramPhotoEntity entity : photos) {
            photoUrls.add(entity.getLarge());
        }

        // Runs pending bindings now, so the views pick up the filled list at once instead of on
        // the next frame.
        getBinding().executePendingBindings();
    }

    /*******************************************************************************************************************************************************************************
     * Lifecycle Callbacks
     *******************************************************************************************************************************************************************************/
    @Override
    public void onCreate() {
        super.onCreate();

        if (getArguments() != null) {
            readBundle(getArguments());
        }
        // Runs after readBundle, so the list taken from the arguments is the one converted to
        // URLs.
        loadPhotos();
    }

    /*******************************************************************************************************************************************************************************
     * Class Methods
     *******************************************************************************************************************************************************************************/

    public int getStartPosition() {
        return startPosition;
    }
}
