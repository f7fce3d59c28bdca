/*
 * Binds a PhotoItem to a full-screen photo view: a zoomable image loads the photo's full URL, a
 * placeholder image and a warning layout are shown or hidden by the photo's fake and accessible
 * flags, and a caption shows the item's caption. setPhoto stores the item and requests a rebind.
 * executeBindings reads all values first, derives three visibilities, then applies them. A single
 * tap on the zoomable view calls the item's onPhotoClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import listener.TouchListener;
import callback.TouchHandler;
import app.photo.PhotoItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jsibbold.zoomage.ZoomageView;
import com.selvevan.grizzly.entity.photo.PhotoEntity;

public class ZoomPhotoBinding extends ZoomPhotoBaseBinding implements TouchHandler.TouchCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout root;

    @NonNull
    private final ImageView image;

    @NonNull
    private final LinearLayout warningLayout;

    @NonNull
    private final TextView captionView;

    @NonNull
    private final ZoomageView zoomImageView;
    private final TouchListener touchListener;

    /**
     * Bits: 0x1 means the photo was set and 0x2 means a full rebind. The bits 0x4 to 0x20 set in
     * executeBindings live only in its local copy and never reach this field.
     */
    private long mDirtyFlags = -1L;

    public ZoomPhotoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped at indexes 0 to 4: the root FrameLayout, the placeholder image,
        // the warning layout, the caption and the zoom view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ZoomPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, so changes inside the PhotoItem are not seen; only setPhoto or
        // invalidateAll triggers a rebind.
        super(bindingComponent, root,
            0
        );
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.warningLayout = (LinearLayout) bindings[2];
        this.warningLayout.setTag(null);
        this.captionView = (TextView) bindings[3];
        this.captionView.setTag(null);
        this.zoomImageView = (ZoomageView) bindings[4];
        this.zoomImageView.setTag(null);
        setRootTag(root);
        // listeners
        touchListener = new TouchHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted; the item goes into the parent's presenter field without
        // being registered as an observable.
        if (14 == variableId) {
            setPhoto((PhotoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPhoto(PhotoItem Photo) {
        this.presenter = Photo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotoItem Photo = presenter;
        String full = null;
        String PhotoGetCaption = null;
        boolean warningBoolean = false;
        boolean accessible = false;
        boolean PhotoNotFake = false;
        PhotoEntity PhotoGetPhoto = null;
        boolean PhotoIsFake = false;
        boolean placeholderVisible = false;
        boolean warningVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {

                if (Photo != null) {
                    // read Photo.getPhoto()
                    PhotoGetPhoto = Photo.getPhoto();
                    // read Photo.getCaption()
                    PhotoGetCaption = Photo.getCaption();
                }

                // With no item or no photo, accessible and fake stay false and full stays null.
                if (PhotoGetPhoto != null) {
                    // read Photo.getPhoto().isAccessible()
                    accessible = PhotoGetPhoto.isAccessible();
                    // read Photo.getPhoto().isFake()
                    PhotoIsFake = PhotoGetPhoto.isFake();
                    // read Photo.getPhoto().getFull()
                    full = PhotoGetPhoto.getFull();
                }
            // These bits record which side of each condition was taken: 0x20 or 0x10 for fake true
            // or false, and 0x8 or 0x4 for not-fake true or false. Only 0x8 is read, to decide
            // whether the warning value is needed.
            if((dirtyFlags & 0x3L) != 0) {
                if(PhotoIsFake) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                PhotoNotFake = !PhotoIsFake;
            if((dirtyFlags & 0x3L) != 0) {
                if(PhotoNotFake) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // The inaccessibility flag is computed only when the photo is not fake, since
        // warningVisible below ignores it otherwise.
        if ((dirtyFlags & 0x8L) != 0) {

                warningBoolean = !accessible;
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // Placeholder shows when the photo is fake or inaccessible. For example, fake=false,
                // accessible=true hides the image, the warning is hidden, and zoom is shown.
                placeholderVisible = PhotoIsFake ? true : !accessible;
        }

        // Warning example: fake=false and accessible=false give warningBoolean=true, so the
        // warning shows with the placeholder and the zoom view is hidden; fake=true hides the
        // warning in every case.
        if ((dirtyFlags & 0x3L) != 0) {

                warningVisible = PhotoNotFake ? warningBoolean : false;
        }
        // With a null item, fake and accessible are both false, so the placeholder and the warning
        // both show, the caption gets null and the zoom view is hidden.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setVisible(this.image, placeholderVisible);
            BindingAdapters.setVisible(this.warningLayout, warningVisible);
            TextViewBindingAdapter.setText(this.captionView, PhotoGetCaption);
            BindingAdapters.setImageUrl(this.zoomImageView, full);
            // The zoom view's visibility follows accessible alone, so a fake but accessible photo
            // shows the zoom view and the placeholder together.
            BindingAdapters.setVisible(this.zoomImageView, accessible);
        }
        // The single-tap listener is attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setOnSingleTapListener(this.zoomImageView, this.touchListener);
        }
    }

    /**
     * Invoked for the zoom view's single tap through the touch listener wired above; with no item
     * set, nothing happens.
     */
    @Override
    public final void onZoomClick(int sourceId , ZoomageView callbackArg_0) {
        // localize variables for thread safety
        // Photo != null
        boolean photoJavaLangObjectNull = false;
        // Photo
        PhotoItem photo = presenter;

        photoJavaLangObjectNull = (photo) != (null);
        if (photoJavaLangObjectNull) {

            photo.onPhotoClick();
        }
    }
}
