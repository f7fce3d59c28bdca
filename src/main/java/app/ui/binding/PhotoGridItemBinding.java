/*
 * Binds a grid of six photo slots from a ContentViewModel. Each slot's
 * ObservableField<PhotoEntity> drives one SquareImageView, loaded from the photo's square URL, and
 * one ConstraintLayout placeholder that is shown only when the slot is empty. Each slot field is
 * observed under its own local id and dirty bit, so a change to one slot recomputes only that
 * slot. A view-model change (0x40) or a full rebind (0x80) recomputes all six. Clicks on the six
 * images pass the slot's current photo to onPhotoClick. Two further click targets, held by the
 * base binding, call refreshProfileData and reloadProfileData.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import app.viewmodel.ContentViewModel;
import callback.ClickHandler;
import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.view.SquareImageView;

public class PhotoGridItemBinding extends ContentBaseBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Shows slot 5; photoContainer1 is its placeholder for an empty slot.
     */
    @NonNull
    private final SquareImageView photoImage;
    @NonNull
    private final ConstraintLayout photoContainer1;
    /**
     * Shows slot 6; photoContainer6 is its placeholder.
     */
    @NonNull
    private final SquareImageView photoImage6;
    @NonNull
    private final ConstraintLayout photoContainer6;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Shows slot 1; photoContainer3 is its placeholder.
     */
    @NonNull
    private final SquareImageView photoImage1;
    @NonNull
    private final ConstraintLayout photoContainer3;
    /**
     * Shows slot 2; photoContainer5 is its placeholder.
     */
    @NonNull
    private final SquareImageView photoImage2;
    @NonNull
    private final ConstraintLayout photoContainer5;
    /**
     * Shows slot 3, not slot 4; photoContainer4 is its placeholder.
     */
    @NonNull
    private final SquareImageView photoImage4;
    @NonNull
    private final ConstraintLayout photoContainer4;
    /**
     * Shows slot 4; photoContainer2 is its placeholder.
     */
    @NonNull
    private final SquareImageView photoImage5;
    @NonNull
    private final ConstraintLayout photoContainer2;
    /**
     * Each listener sends its own number to onClick: 1 for subtitleText, 2 to 7 for the six images
     * and 8 for actionButton.
     */
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener6;
    private final View.OnClickListener clickListener7;
    private final View.OnClickListener clickListener8;
    // Bits 0-5 mark the photo fields, bit 6 the view model, bit 7 a full rebind.
    private long mDirtyFlags;

    public PhotoGridItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // mapBindings gathers 31 views into an array. Indexes 0 to 14 are views found by their
        // binding tags; 15 to 30 are found by id through sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 31, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 6 is the view model. Only property id 0 (all properties) counts: it marks 0x40 so
     * every slot field is fetched again and re-registered. Any other property id returns false.
     */
    private boolean onChangeViewModel(@Nullable final ContentViewModel n, final int n2) {
        if (n2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Registered as local field id 5, which holds getPhotoSlot1(). Sets bit 0x20, so only slot 1 is
     * recomputed.
     */
    private boolean onChangeMessageDate(@Nullable final ObservableField<PhotoEntity> field, final int n) {
        // ObservableField reports a new value under property id 0; any other id returns false and
        // sets no bit. The five slot handlers below follow the same rule.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Registered as local field id 2, which holds getPhotoSlot2(). Sets bit 0x4.
     */
    private boolean onChangePhotoStatus(@Nullable final ObservableField<PhotoEntity> field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Registered as local field id 4, which holds getPhotoSlot3(). Sets bit 0x10.
     */
    private boolean onChangePhotoList(@Nullable final ObservableField<PhotoEntity> field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Registered as local field id 1, which holds getPhotoSlot4(). Sets bit 0x2.
     */
    private boolean onChangePhotoSmall(@Nullable final ObservableField<PhotoEntity> field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Registered as local field id 3, which holds getPhotoSlot5(). Sets bit 0x8.
     */
    private boolean onChangePhotoMain(@Nullable final ObservableField<PhotoEntity> field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Registered as local field id 0, which holds getPhotoSlot6(). Sets bit 0x1.
     */
    private boolean onChangePhotoFirst(@Nullable final ObservableField<PhotoEntity> field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@Nullable final ContentViewModel contentViewModel) {
        // The model is registered under field id 6 before it is stored, then 0x40 makes the next
        // pass read all six slot fields from it. A null model clears the registration and leaves
        // every slot empty, so all six placeholders are shown.
        this.updateRegistration(6, contentViewModel);
        this.mViewModel = contentViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock, so a slot that changes during this pass
        // sets a fresh bit and is bound in a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ContentViewModel viewModel = this.mViewModel;
        PhotoEntity photo1 = null;
        PhotoEntity photo2 = null;
        PhotoEntity photo3 = null;
        PhotoEntity photo4 = null;
        PhotoEntity photo5 = null;
        PhotoEntity photo6 = null;
        boolean hasPhoto1 = false;
        boolean hasPhoto2 = false;
        boolean hasPhoto3 = false;
        boolean hasPhoto4 = false;
        boolean hasPhoto5 = false;
        boolean hasPhoto6 = false;
        boolean photo1Missing = false;
        boolean photo2Missing = false;
        boolean photo3Missing = false;
        boolean photo4Missing = false;
        boolean photo5Missing = false;
        boolean photo6Missing = false;
        // 0xFF covers every bit a listener or invalidateAll can set. Bits from 0x100 upward are
        // set only in this local copy, to record which slots hold a photo.
        if ((dirtyFlags & 0xFFL) != 0x0L) {
            // Slot 6 mask 0xC1 is its own bit 0x1 plus 0x40 and 0x80. Example: only slot 6
            // changed, so dirtyFlags is 0x1. 0x1 & 0xC1 is nonzero, but 0x1 & 0xC2 is zero, so the
            // other slots keep the views they already show.
            if ((dirtyFlags & 0xC1L) != 0x0L) {
                ObservableField<PhotoEntity> photoField;
                if (viewModel != null) {
                    photoField = viewModel.getPhotoSlot6();
                }
                else {
                    photoField = null;
                }
                // Re-registering keeps field id 0 on whatever field the current model returns, so
                // a swapped field is observed and the old one stops triggering rebinds.
                this.updateRegistration(0, photoField);
                if (photoField != null) {
                    photo6 = photoField.get();
                }
                photo6Missing = (photo6 == null);
                hasPhoto6 = (photo6 != null);
                // 0x8000 records that slot 6 holds a photo whose square URL must be read; 0x4000
                // records it empty. The other slots use their own pairs: slot 4 0x80000/0x40000,
                // slot 2 0x2000/0x1000, slot 5 0x800/0x400, slot 3 0x20000/0x10000, slot 1
                // 0x200/0x100.
                if (hasPhoto6) {
                    dirtyFlags |= 32768L;
                }
                else {
                    dirtyFlags |= 16384L;
                }
            }
            // Slot 4, field id 1, mask 0xC2.
            if ((dirtyFlags & 0xC2L) != 0x0L) {
                ObservableField<PhotoEntity> photoField;
                if (viewModel != null) {
                    photoField = viewModel.getPhotoSlot4();
                }
                else {
                    photoField = null;
                }
                this.updateRegistration(1, photoField);
                if (photoField != null) {
                    photo4 = photoField.get();
                }
                hasPhoto4 = (photo4 != null);
                photo4Missing = (photo4 == null);
                if (hasPhoto4) {
                    dirtyFlags |= 524288L;
                }
                else {
                    dirtyFlags |= 262144L;
                }
            }
            // Slot 2, field id 2, mask 0xC4.
            if ((dirtyFlags & 0xC4L) != 0x0L) {
                ObservableField<PhotoEntity> photoField;
                if (viewModel != null) {
                    photoField = viewModel.getPhotoSlot2();
                }
                else {
                    photoField = null;
                }
                this.updateRegistration(2, photoField);
                if (photoField != null) {
                    photo2 = photoField.get();
                }
                hasPhoto2 = (photo2 != null);
                photo2Missing = (photo2 == null);
                if (hasPhoto2) {
                    dirtyFlags |= 8192L;
                }
                else {
                    dirtyFlags |= 4096L;
                }
            }
            // Slot 5, field id 3, mask 0xC8.
            if ((dirtyFlags & 0xC8L) != 0x0L) {
                ObservableField<PhotoEntity> photoField;
                if (viewModel != null) {
                    photoField = viewModel.getPhotoSlot5();
                }
                else {
                    photoField = null;
                }
                this.updateRegistration(3, photoField);
                if (photoField != null) {
                    photo5 = photoField.get();
                }
                photo5Missing = (photo5 == null);
                hasPhoto5 = (photo5 != null);
                if (hasPhoto5) {
                    dirtyFlags |= 2048L;
                }
                else {
                    dirtyFlags |= 1024L;
                }
            }
            // Slot 3, field id 4, mask 0xD0.
            if ((dirtyFlags & 0xD0L) != 0x0L) {
                ObservableField<PhotoEntity> photoField;
                if (viewModel != null) {
                    photoField = viewModel.getPhotoSlot3();
                }
                else {
                    photoField = null;
                }
                this.updateRegistration(4, photoField);
                if (photoField != null) {
                    photo3 = photoField.get();
                }
                photo3Missing = (photo3 == null);
                hasPhoto3 = (photo3 != null);
                if (hasPhoto3) {
                    dirtyFlags |= 131072L;
                }
                else {
                    dirtyFlags |= 65536L;
                }
            }
            // Slot 1, field id 5, mask 0xE0.
            if ((dirtyFlags & 0xE0L) != 0x0L) {
                ObservableField<PhotoEntity> photoField;
                if (viewModel != null) {
                    photoField = viewModel.getPhotoSlot1();
                }
                else {
                    photoField = null;
                }
                this.updateRegistration(5, photoField);
                if (photoField != null) {
                    photo1 = photoField.get();
                }
                hasPhoto1 = (photo1 != null);
                photo1Missing = (photo1 == null);
                if (hasPhoto1) {
                    dirtyFlags |= 512L;
                }
                else {
                    dirtyFlags |= 256L;
                }
            }
        }
        // getSquare is called only when this pass set the slot's has-photo bit, so an empty or
        // untouched slot yields null without the entity being touched.
        String square6 = ((dirtyFlags & 0x8000L) != 0x0L && photo6 != null) ? photo6.getSquare() : null;
        String square4;
        if ((dirtyFlags & 0x80000L) != 0x0L && photo4 != null) {
            square4 = photo4.getSquare();
        }
        else {
            square4 = null;
        }
        String square2 = ((dirtyFlags & 0x2000L) != 0x0L && photo2 != null) ? photo2.getSquare() : null;
        String square1 = ((dirtyFlags & 0x200L) != 0x0L && photo1 != null) ? photo1.getSquare() : null;
        String square5 = ((dirtyFlags & 0x800L) != 0x0L && photo5 != null) ? photo5.getSquare() : null;
        String square3 = ((dirtyFlags & 0x20000L) != 0x0L && photo3 != null) ? photo3.getSquare() : null;
        // Nulls the URL of any slot that was not recomputed or holds no photo. For a recomputed
        // empty slot, that null is applied below and clears the image. An untouched slot is
        // skipped below and keeps its current image.
        if ((dirtyFlags & 0xE0L) == 0x0L || !hasPhoto1) {
            square1 = null;
        }
        if ((dirtyFlags & 0xC8L) == 0x0L || !hasPhoto5) {
            square5 = null;
        }
        if ((dirtyFlags & 0xC4L) == 0x0L || !hasPhoto2) {
            square2 = null;
        }
        if ((dirtyFlags & 0xC1L) == 0x0L || !hasPhoto6) {
            square6 = null;
        }
        if ((dirtyFlags & 0xD0L) == 0x0L || !hasPhoto3) {
            square3 = null;
        }
        if ((dirtyFlags & 0xC2L) == 0x0L || !hasPhoto4) {
            square4 = null;
        }
        // Listeners are attached only on a full rebind (0x80). They read the slot field at click
        // time, so a change of photo does not require new listeners.
        if ((dirtyFlags & 0x80L) != 0x0L) {
            this.photoImage.setOnClickListener(this.clickListener6);
            this.photoImage6.setOnClickListener(this.clickListener7);
            this.photoImage1.setOnClickListener(this.clickListener2);
            this.photoImage2.setOnClickListener(this.clickListener3);
            this.photoImage4.setOnClickListener(this.clickListener4);
            this.photoImage5.setOnClickListener(this.clickListener5);
            this.actionButton.setOnClickListener(this.clickListener8);
            this.subtitleText.setOnClickListener(this.clickListener1);
        }
        // The placeholder's visibility is the opposite of the image's source: when a photo arrives
        // in a slot, its placeholder hides, and when the photo is removed, the image clears and
        // the placeholder shows.
        if ((dirtyFlags & 0xC8L) != 0x0L) {
            BindingAdapters.setImageUrl(this.photoImage, square5);
            BindingAdapters.setVisible(this.photoContainer1, photo5Missing);
        }
        if ((dirtyFlags & 0xC1L) != 0x0L) {
            BindingAdapters.setImageUrl(this.photoImage6, square6);
            BindingAdapters.setVisible(this.photoContainer6, photo6Missing);
        }
        if ((dirtyFlags & 0xE0L) != 0x0L) {
            BindingAdapters.setImageUrl(this.photoImage1, square1);
            BindingAdapters.setVisible(this.photoContainer3, photo1Missing);
        }
        if ((dirtyFlags & 0xC4L) != 0x0L) {
            BindingAdapters.setImageUrl(this.photoImage2, square2);
            BindingAdapters.setVisible(this.photoContainer5, photo2Missing);
        }
        if ((dirtyFlags & 0xD0L) != 0x0L) {
            BindingAdapters.setImageUrl(this.photoImage4, square3);
            BindingAdapters.setVisible(this.photoContainer4, photo3Missing);
        }
        if ((dirtyFlags & 0xC2L) != 0x0L) {
            BindingAdapters.setImageUrl(this.photoImage5, square4);
            BindingAdapters.setVisible(this.photoContainer2, photo4Missing);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x80 is set. It is part of every slot mask and of the listener check, so
            // the next pass rebinds everything.
            this.mDirtyFlags = 128L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // These ids must match the updateRegistration calls in executeBindings and setViewModel;
        // otherwise a change would mark the wrong slot's bit.
        switch (n) {
            default: {
                return false;
            }
            case 6: {
                return this.onChangeViewModel((ContentViewModel)o, n2);
            }
            case 5: {
                return this.onChangeMessageDate((ObservableField<PhotoEntity>)o, n2);
            }
            case 4: {
                return this.onChangePhotoList((ObservableField<PhotoEntity>)o, n2);
            }
            case 3: {
                return this.onChangePhotoMain((ObservableField<PhotoEntity>)o, n2);
            }
            case 2: {
                return this.onChangePhotoStatus((ObservableField<PhotoEntity>)o, n2);
            }
            case 1: {
                return this.onChangePhotoSmall((ObservableField<PhotoEntity>)o, n2);
            }
            case 0: {
                return this.onChangePhotoFirst((ObservableField<PhotoEntity>)o, n2);
            }
        }
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == n) {
            this.setViewModel((ContentViewModel)o);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public final void onClick(final int n, final View view) {
        // Ids 2 to 7 pass the slot's photo as read at click time, which is null for an empty slot.
        // A null view model or a null slot field drops the click. Example: id 4 comes from
        // photoImage4 and reads slot 3.
        switch (n) {
            case 8: {
                final ContentViewModel mViewModel = this.mViewModel;
                if (mViewModel != null) {
                    mViewModel.refreshProfileData();
                    return;
                }
                break;
            }
            case 7: {
                final ContentViewModel mViewModel2 = this.mViewModel;
                if (mViewModel2 != null) {
                    final ObservableField<PhotoEntity> photoField = mViewModel2.getPhotoSlot6();
                    if (photoField != null) {
                        mViewModel2.onPhotoClick(view, photoField.get(), false);
                        return;
                    }
                    break;
                }
                break;
            }
            case 6: {
                final ContentViewModel mViewModel3 = this.mViewModel;
                if (mViewModel3 != null) {
                    final ObservableField<PhotoEntity> photoField = mViewModel3.getPhotoSlot5();
                    if (photoField != null) {
                        mViewModel3.onPhotoClick(view, photoField.get(), false);
                        return;
                    }
                    break;
                }
                break;
            }
            case 5: {
                final ContentViewModel mViewModel4 = this.mViewModel;
                if (mViewModel4 != null) {
                    final ObservableField<PhotoEntity> photoField = mViewModel4.getPhotoSlot4();
                    if (photoField != null) {
                        mViewModel4.onPhotoClick(view, photoField.get(), false);
                        return;
                    }
                    break;
                }
                break;
            }
            case 4: {
                final ContentViewModel mViewModel5 = this.mViewModel;
                if (mViewModel5 != null) {
                    final ObservableField<PhotoEntity> photoField = mViewModel5.getPhotoSlot3();
                    if (photoField != null) {
                        mViewModel5.onPhotoClick(view, photoField.get(), false);
                        return;
                    }
                    break;
                }
                break;
            }
            case 3: {
                final ContentViewModel mViewModel6 = this.mViewModel;
                if (mViewModel6 != null) {
                    final ObservableField<PhotoEntity> photoField = mViewModel6.getPhotoSlot2();
                    if (photoField != null) {
                        mViewModel6.onPhotoClick(view, photoField.get(), false);
                        return;
                    }
                    break;
                }
                break;
            }
            case 2: {
                final ContentViewModel mViewModel7 = this.mViewModel;
                if (mViewModel7 != null) {
                    final ObservableField<PhotoEntity> photoField = mViewModel7.getPhotoSlot1();
                    if (photoField != null) {
                        mViewModel7.onPhotoClick(view, photoField.get(), false);
                        return;
                    }
                    break;
                }
                break;
            }
            // Id 1 comes from subtitleText; id 8, above, comes from actionButton.
            case 1: {
                final ContentViewModel mViewModel8 = this.mViewModel;
                if (mViewModel8 != null) {
                    mViewModel8.reloadProfileData();
                    return;
                }
                break;
            }
        }
    }

    private PhotoGridItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // Passes 7, the number of observed local fields (ids 0 to 6), together with the views the
        // base class keeps.
        super(bindingComponent, view, 7, (TextView)array[17], (ImageView)array[20], (ImageView)array[22], (ImageView)array[24], (ImageView)array[26], (ImageView)array[28], (ImageView)array[30], (GridLayout)array[18], (MaterialButton)array[14], (FrameLayout)array[19], (FrameLayout)array[21], (FrameLayout)array[23], (FrameLayout)array[25], (FrameLayout)array[27], (FrameLayout)array[29], (TextView)array[1], (TextView)array[16], (Toolbar)array[15]);
        // invalidateAll at the end of this constructor replaces this with 0x80.
        this.mDirtyFlags = -1L;
        // Each cast relies on the array order from mapBindings. Each view's tag is cleared once
        // the view is captured.
        this.photoImage = (SquareImageView)array[10];
        this.photoImage.setTag((Object)null);
        this.photoContainer1 = (ConstraintLayout)array[11];
        this.photoContainer1.setTag((Object)null);
        this.photoImage6 = (SquareImageView)array[12];
        this.photoImage6.setTag((Object)null);
        this.photoContainer6 = (ConstraintLayout)array[13];
        this.photoContainer6.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)array[0];
        this.rootLayout.setTag((Object)null);
        this.photoImage1 = (SquareImageView)array[2];
        this.photoImage1.setTag((Object)null);
        this.photoContainer3 = (ConstraintLayout)array[3];
        this.photoContainer3.setTag((Object)null);
        this.photoImage2 = (SquareImageView)array[4];
        this.photoImage2.setTag((Object)null);
        this.photoContainer5 = (ConstraintLayout)array[5];
        this.photoContainer5.setTag((Object)null);
        this.photoImage4 = (SquareImageView)array[6];
        this.photoImage4.setTag((Object)null);
        this.photoContainer4 = (ConstraintLayout)array[7];
        this.photoContainer4.setTag((Object)null);
        this.photoImage5 = (SquareImageView)array[8];
        this.photoImage5.setTag((Object)null);
        this.photoContainer2 = (ConstraintLayout)array[9];
        this.photoContainer2.setTag((Object)null);
        this.actionButton.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        this.setRootTag(view);
        // The numbers given here are the cases in onClick; a mismatch would send a click to the
        // wrong slot.
        this.clickListener7 = new ClickHandler(this, 7);
        this.clickListener3 = new ClickHandler(this, 3);
        this.clickListener8 = new ClickHandler(this, 8);
        this.clickListener4 = new ClickHandler(this, 4);
        this.clickListener1 = new ClickHandler(this, 1);
        this.clickListener5 = new ClickHandler(this, 5);
        this.clickListener6 = new ClickHandler(this, 6);
        this.clickListener2 = new ClickHandler(this, 2);
        this.invalidateAll();
    }

    static {
        // Each entry puts the view with that id at the given array index, 15 to 30; the
        // constructor passes those views to the base class.
        sViewsWithIds = new SparseIntArray();
        PhotoGridItemBinding.sViewsWithIds.put(2131428732, 15);
        PhotoGridItemBinding.sViewsWithIds.put(2131428725, 16);
        PhotoGridItemBinding.sViewsWithIds.put(2131427674, 17);
        PhotoGridItemBinding.sViewsWithIds.put(2131428163, 18);
        PhotoGridItemBinding.sViewsWithIds.put(2131428367, 19);
        PhotoGridItemBinding.sViewsWithIds.put(2131427980, 20);
        PhotoGridItemBinding.sViewsWithIds.put(2131428368, 21);
        PhotoGridItemBinding.sViewsWithIds.put(2131427981, 22);
        PhotoGridItemBinding.sViewsWithIds.put(2131428369, 23);
        PhotoGridItemBinding.sViewsWithIds.put(2131427982, 24);
        PhotoGridItemBinding.sViewsWithIds.put(2131428370, 25);
        PhotoGridItemBinding.sViewsWithIds.put(2131427983, 26);
        PhotoGridItemBinding.sViewsWithIds.put(2131428371, 27);
        PhotoGridItemBinding.sViewsWithIds.put(2131427984, 28);
        PhotoGridItemBinding.sViewsWithIds.put(2131428372, 29);
        PhotoGridItemBinding.sViewsWithIds.put(2131427985, 30);
    }
}
