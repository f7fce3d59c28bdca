/*
 * Shows up to six photo slots from a HomeViewModel as square images, each with a container, and
 * sends taps on the images and two text views back to the view model. Each slot is an
 * ObservableField<PhotoEntity> from one of getPhotoSlot1 to getPhotoSlot6, registered as a local
 * field whose change sets one dirty bit. executeBindings then re-reads only the slots whose own
 * bit, the view-model bit or the full-rebind bit is set, and pushes each photo's square url and an
 * empty flag to its views. The view model is registered as well, so a broad change on it re-reads
 * all six slots. Taps go through ClickHandler ids, and onClick maps each id to a slot or to a
 * permission request.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.view.SquareImageView;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import app.photos.HomeViewModel;

public class PhotoGridBinding extends HomeMenuBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final SquareImageView mImage1;
    @NonNull
    private final ConstraintLayout mContainer1;
    @NonNull
    private final SquareImageView mImage2;
    @NonNull
    private final ConstraintLayout mContainer2;
    @NonNull
    private final SquareImageView mImage3;
    @NonNull
    private final ConstraintLayout mContainer3;
    @NonNull
    private final SquareImageView mImage4;
    @NonNull
    private final ConstraintLayout mContainer4;
    @NonNull
    private final SquareImageView mImage5;
    @NonNull
    private final ConstraintLayout mContainer5;
    @NonNull
    private final SquareImageView mImage6;
    @NonNull
    private final ConstraintLayout mContainer6;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;
    // Bits 0-5 track the six photo fields, bit 6 the view model, bit 7 a full rebind.
    private long mDirtyFlags;

    static {
        // Puts the views with these layout ids at fixed bindings indexes 15 to 30. The size of 31
        // given to mapBindings in the public constructor covers indexes 0 to 30.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.grid, 16);
        sViewsWithIds.put(R.id.app_name, 17);
        sViewsWithIds.put(R.id.photo_grid, 18);
        sViewsWithIds.put(R.id.container1, 19);
        sViewsWithIds.put(R.id.image1, 20);
        sViewsWithIds.put(R.id.container2, 21);
        sViewsWithIds.put(R.id.image2, 22);
        sViewsWithIds.put(R.id.container3, 23);
        sViewsWithIds.put(R.id.image3, 24);
        sViewsWithIds.put(R.id.container4, 25);
        sViewsWithIds.put(R.id.image4, 26);
        sViewsWithIds.put(R.id.container5, 27);
        sViewsWithIds.put(R.id.image5, 28);
        sViewsWithIds.put(R.id.container6, 29);
        sViewsWithIds.put(R.id.image6, 30);
    }

    public PhotoGridBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 31, sIncludes, sViewsWithIds));
    }

    /**
     * Bit value 64 is part of every slot mask in executeBindings. A BR._all change on the view
     * model therefore refreshes all six slots and re-points their registrations.
     */
    private boolean onChangeViewModel(HomeViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Each onChangeEntity method reacts only to BR._all and sets its own bit: entity0 1, entity1
     * 2, entity2 4, entity3 8, entity4 16, entity5 32. Any other field id returns false.
     */
    private boolean onChangeEntity5(androidx.databinding.ObservableField<PhotoEntity> entity5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEntity2(androidx.databinding.ObservableField<PhotoEntity> entity2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEntity4(androidx.databinding.ObservableField<PhotoEntity> entity4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEntity1(androidx.databinding.ObservableField<PhotoEntity> entity1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEntity3(androidx.databinding.ObservableField<PhotoEntity> entity3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEntity0(androidx.databinding.ObservableField<PhotoEntity> entity0, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Registers the view model on local field 6 before storing it, so its later notifications
     * reach onChangeViewModel; passing null drops the registration. Bit 64 then makes the next
     * pass fetch every slot from the new model.
     */
    public void setViewModel(HomeViewModel viewModel) {
        updateRegistration(6, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a notification that arrives mid-pass
        // sets new bits for another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HomeViewModel viewModel = this.mViewModel;
        String entity0Square = null;
        boolean entity0Null = false;
        int entity0Any = 0;
        String entity1Square = null;
        boolean entity1Null = false;
        int entity1Any = 0;
        String entity2Square = null;
        boolean entity2Null = false;
        int entity2Any = 0;
        String entity3Square = null;
        boolean entity3Null = false;
        int entity3Any = 0;
        String entity4Square = null;
        boolean entity4Null = false;
        int entity4Any = 0;
        String entity5Square = null;
        boolean entity5Null = false;
        int entity5Any = 0;
        PhotoEntity entity0 = null;
        PhotoEntity entity1 = null;
        PhotoEntity entity2 = null;
        PhotoEntity entity3 = null;
        PhotoEntity entity4 = null;
        PhotoEntity entity5 = null;
        
        androidx.databinding.ObservableField<PhotoEntity> nullableObservableField = null;
        
        androidx.databinding.ObservableField<PhotoEntity> obv0 = null;
        
        androidx.databinding.ObservableField<PhotoEntity> obv1 = null;
        
        androidx.databinding.ObservableField<PhotoEntity> obv2 = null;
        
        androidx.databinding.ObservableField<PhotoEntity> obv3 = null;
        
        androidx.databinding.ObservableField<PhotoEntity> obv4 = null;

        // Each slot mask is the slot's own bit plus 64 and 128: 193 slot 6, 194 slot 4, 196 slot
        // 2, 200 slot 5, 208 slot 3, 224 slot 1. Example: a new photo in slot 4 sets only bit
        // value 2, so only the 194 branches run and only mImage6 and mContainer6 are updated.
        if ((dirtyFlags & 255) != 0) {
            if ((dirtyFlags & 193) != 0) {
                // A null view model gives a null field, which updateRegistration unregisters, and
                // a null entity, so the slot is treated as empty.
                nullableObservableField = viewModel != null ? viewModel.getPhotoSlot6() : null;
                updateRegistration(0, nullableObservableField);
                entity0 = nullableObservableField != null ? nullableObservableField.get() : null;
                entity0Null = entity0 == null;
                entity0Any = (entity0 != null) ? 1 : 0;
                // Bits from 256 upward live only in this local copy. Each slot sets one bit of a
                // pair to record whether its photo is present; for slot 6, 32768 means present and
                // 16384 means absent. getSquare is called later only when the present bit is set.
                if ((dirtyFlags & 193) != 0) {
                    if (entity0Any != 0) {
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }
            }
            if ((dirtyFlags & 194) != 0) {
                obv0 = viewModel != null ? viewModel.getPhotoSlot4() : null;
                updateRegistration(1, obv0);
                entity1 = obv0 != null ? obv0.get() : null;
                entity1Any = (entity1 != null) ? 1 : 0;
                entity1Null = entity1 == null;
                if ((dirtyFlags & 194) != 0) {
                    if (entity1Any != 0) {
                        dirtyFlags |= 524288;
                    } else {
                        dirtyFlags |= 262144;
                    }
                }
            }
            if ((dirtyFlags & 196) != 0) {
                obv1 = viewModel != null ? viewModel.getPhotoSlot2() : null;
                updateRegistration(2, obv1);
                entity2 = obv1 != null ? obv1.get() : null;
                entity2Any = (entity2 != null) ? 1 : 0;
                entity2Null = entity2 == null;
                if ((dirtyFlags & 196) != 0) {
                    if (entity2Any != 0) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
            }
            if ((dirtyFlags & 200) != 0) {
                obv2 = viewModel != null ? viewModel.getPhotoSlot5() : null;
                updateRegistration(3, obv2);
                entity3 = obv2 != null ? obv2.get() : null;
                entity3Null = entity3 == null;
                entity3Any = (entity3 != null) ? 1 : 0;
                if ((dirtyFlags & 200) != 0) {
                    if (entity3Any != 0) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
            }
            if ((dirtyFlags & 208) != 0) {
                obv3 = viewModel != null ? viewModel.getPhotoSlot3() : null;
                updateRegistration(4, obv3);
                entity4 = obv3 != null ? obv3.get() : null;
                entity4Null = entity4 == null;
                entity4Any = (entity4 != null) ? 1 : 0;
                if ((dirtyFlags & 208) != 0) {
                    if (entity4Any != 0) {
                        dirtyFlags |= 131072;
                    } else {
                        dirtyFlags |= 65536;
                    }
                }
            }
            if ((dirtyFlags & 224) != 0) {
                obv4 = viewModel != null ? viewModel.getPhotoSlot1() : null;
                updateRegistration(5, obv4);
                entity5 = obv4 != null ? obv4.get() : null;
                entity5Any = (entity5 != null) ? 1 : 0;
                entity5Null = entity5 == null;
                if ((dirtyFlags & 224) != 0) {
                    if (entity5Any != 0) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
            }
        }
        // The present bits for the other slots are 524288 for slot 4, 8192 for slot 2, 512 for
        // slot 1, 2048 for slot 5 and 131072 for slot 3. Checking the entity as well means
        // getSquare is never called on a null photo.
        if ((dirtyFlags & 32768) != 0 && entity0 != null) {
            entity0Square = entity0.getSquare();
        }
        if ((dirtyFlags & 524288) != 0 && entity1 != null) {
            entity1Square = entity1.getSquare();
        }
        if ((dirtyFlags & 8192) != 0 && entity2 != null) {
            entity2Square = entity2.getSquare();
        }
        if ((dirtyFlags & 512) != 0 && entity5 != null) {
            entity5Square = entity5.getSquare();
        }
        if ((dirtyFlags & 2048) != 0 && entity3 != null) {
            entity3Square = entity3.getSquare();
        }
        if ((dirtyFlags & 131072) != 0 && entity4 != null) {
            entity4Square = entity4.getSquare();
        }
        // Keeps the url null for any slot that was not refreshed in this pass or holds no photo.
        // setImageUrl therefore gets null for an empty slot.
        if ((dirtyFlags & 224) == 0 || entity5Any == 0) {
            entity5Square = null;
        }
        if ((dirtyFlags & 200) == 0 || entity3Any == 0) {
            entity3Square = null;
        }
        if ((dirtyFlags & 196) == 0 || entity2Any == 0) {
            entity2Square = null;
        }
        if ((dirtyFlags & 193) == 0 || entity0Any == 0) {
            entity0Square = null;
        }
        if ((dirtyFlags & 208) == 0 || entity4Any == 0) {
            entity4Square = null;
        }
        if ((dirtyFlags & 194) == 0 || entity1Any == 0) {
            entity1Square = null;
        }
        // Only invalidateAll sets bit 128, so the listeners are attached once per full rebind.
        // Each image gets the callback whose id reads the slot it displays: mImage1 id 6, mImage2
        // id 7, mImage3 id 2, mImage4 id 3, mImage5 id 4, mImage6 id 5.
        if ((dirtyFlags & 128) != 0) {
            this.mImage1.setOnClickListener(this.mCallback6);
            this.mImage2.setOnClickListener(this.mCallback7);
            this.mImage3.setOnClickListener(this.mCallback2);
            this.mImage4.setOnClickListener(this.mCallback3);
            this.mImage5.setOnClickListener(this.mCallback4);
            this.mImage6.setOnClickListener(this.mCallback5);
            this.mCountText.setOnClickListener(this.mCallback8);
            this.mLabelOne.setOnClickListener(this.mCallback1);
        }
        // Images do not follow slot order: mImage1 shows slot 5, mImage2 slot 6, mImage3 slot 1,
        // mImage4 slot 2, mImage5 slot 3, mImage6 slot 4. Each container's setVisible gets true
        // when its slot is empty and false when it holds a photo.
        if ((dirtyFlags & 200) != 0) {
            BindingAdapters.setImageUrl(this.mImage1, entity3Square);
            BindingAdapters.setVisible(this.mContainer1, entity3Null);
        }
        if ((dirtyFlags & 193) != 0) {
            BindingAdapters.setImageUrl(this.mImage2, entity0Square);
            BindingAdapters.setVisible(this.mContainer2, entity0Null);
        }
        if ((dirtyFlags & 224) != 0) {
            BindingAdapters.setImageUrl(this.mImage3, entity5Square);
            BindingAdapters.setVisible(this.mContainer3, entity5Null);
        }
        if ((dirtyFlags & 196) != 0) {
            BindingAdapters.setImageUrl(this.mImage4, entity2Square);
            BindingAdapters.setVisible(this.mContainer4, entity2Null);
        }
        if ((dirtyFlags & 208) != 0) {
            BindingAdapters.setImageUrl(this.mImage5, entity4Square);
            BindingAdapters.setVisible(this.mContainer5, entity4Null);
        }
        if ((dirtyFlags & 194) != 0) {
            BindingAdapters.setImageUrl(this.mImage6, entity1Square);
            BindingAdapters.setVisible(this.mContainer6, entity1Null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because every slot mask and the listener check include
            // 128, so this one bit refreshes everything.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration calls: 0 slot 6, 1 slot 4, 2 slot 2, 3
        // slot 5, 4 slot 3, 5 slot 1, 6 the view model. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeEntity0((androidx.databinding.ObservableField<PhotoEntity>)object, fieldId);
            case 1:
                return onChangeEntity1((androidx.databinding.ObservableField<PhotoEntity>)object, fieldId);
            case 2:
                return onChangeEntity2((androidx.databinding.ObservableField<PhotoEntity>)object, fieldId);
            case 3:
                return onChangeEntity3((androidx.databinding.ObservableField<PhotoEntity>)object, fieldId);
            case 4:
                return onChangeEntity4((androidx.databinding.ObservableField<PhotoEntity>)object, fieldId);
            case 5:
                return onChangeEntity5((androidx.databinding.ObservableField<PhotoEntity>)object, fieldId);
            case 6:
                return onChangeViewModel((HomeViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Ids come from the ClickHandler instances created in the constructor. Ids 2 through 7 pass
     * the current photo, which may be null, for one slot to onPhotoLongClick. Ids 1 and 8 are bound to mLabelOne
     * and mCountText.
     */
    @Override
    public final void onClick(int id, View view) {
        HomeViewModel viewModel;
        switch (id) {
            case 1:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onPermissionRequestClick();
                }
                break;
            case 2:
                // The slot field is read at tap time. If the view model returns no field the tap
                // is ignored, but an empty field still calls onPhotoLongClick, with a null photo.
                // Cases 3 to 7 follow the same pattern.
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    androidx.databinding.ObservableField<PhotoEntity> photoEntity = viewModel.getPhotoSlot1();
                    if (photoEntity != null) {
                        viewModel.onPhotoLongClick(view, photoEntity.get(), false);
                    }
                }
                break;
            case 3:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    androidx.databinding.ObservableField<PhotoEntity> photoEntity = viewModel.getPhotoSlot2();
                    if (photoEntity != null) {
                        viewModel.onPhotoLongClick(view, photoEntity.get(), false);
                    }
                }
                break;
            case 4:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    androidx.databinding.ObservableField<PhotoEntity> photoEntity = viewModel.getPhotoSlot3();
                    if (photoEntity != null) {
                        viewModel.onPhotoLongClick(view, photoEntity.get(), false);
                    }
                }
                break;
            case 5:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    androidx.databinding.ObservableField<PhotoEntity> photoEntity = viewModel.getPhotoSlot4();
                    if (photoEntity != null) {
                        viewModel.onPhotoLongClick(view, photoEntity.get(), false);
                    }
                }
                break;
            case 6:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    androidx.databinding.ObservableField<PhotoEntity> photoEntity = viewModel.getPhotoSlot5();
                    if (photoEntity != null) {
                        viewModel.onPhotoLongClick(view, photoEntity.get(), false);
                    }
                }
                break;
            case 7:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    androidx.databinding.ObservableField<PhotoEntity> photoEntity = viewModel.getPhotoSlot6();
                    if (photoEntity != null) {
                        viewModel.onPhotoLongClick(view, photoEntity.get(), false);
                    }
                }
                break;
            case 8:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onLocationPermissionRequest();
                }
                break;
        }
    }

    private PhotoGridBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 7 passed up is the number of observed local fields, 0 to 6. The superclass gets
        // indexes 1 and 14 and the id-mapped indexes 15 to 30. The views kept here come from index
        // 0 and indexes 2 to 13.
        super(bindingComponent, view, 7, (TextView) bindings[17], (ImageView) bindings[20], (ImageView) bindings[22], (ImageView) bindings[24], (ImageView) bindings[26], (ImageView) bindings[28], (ImageView) bindings[30], (GridLayout) bindings[18], (AppCompatTextView) bindings[14], (FrameLayout) bindings[19], (FrameLayout) bindings[21], (FrameLayout) bindings[23], (FrameLayout) bindings[25], (FrameLayout) bindings[27], (FrameLayout) bindings[29], (TextView) bindings[1], (TextView) bindings[16], (Toolbar) bindings[15]);
        // This -1 is replaced when invalidateAll runs at the end of the constructor and sets only
        // bit 128.
        this.mDirtyFlags = -1;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mImage1 = (SquareImageView) bindings[10];
        this.mImage1.setTag(null);
        this.mContainer1 = (ConstraintLayout) bindings[11];
        this.mContainer1.setTag(null);
        this.mImage2 = (SquareImageView) bindings[12];
        this.mImage2.setTag(null);
        this.mContainer2 = (ConstraintLayout) bindings[13];
        this.mContainer2.setTag(null);
        this.mImage3 = (SquareImageView) bindings[2];
        this.mImage3.setTag(null);
        this.mContainer3 = (ConstraintLayout) bindings[3];
        this.mContainer3.setTag(null);
        this.mImage4 = (SquareImageView) bindings[4];
        this.mImage4.setTag(null);
        this.mContainer4 = (ConstraintLayout) bindings[5];
        this.mContainer4.setTag(null);
        this.mImage5 = (SquareImageView) bindings[6];
        this.mImage5.setTag(null);
        this.mContainer5 = (ConstraintLayout) bindings[7];
        this.mContainer5.setTag(null);
        this.mImage6 = (SquareImageView) bindings[8];
        this.mImage6.setTag(null);
        this.mContainer6 = (ConstraintLayout) bindings[9];
        this.mContainer6.setTag(null);
        this.mCountText.setTag(null);
        this.mLabelOne.setTag(null);
        setRootTag(view);
        this.mCallback7 = new ClickHandler(this, 7);
        this.mCallback3 = new ClickHandler(this, 3);
        this.mCallback8 = new ClickHandler(this, 8);
        this.mCallback4 = new ClickHandler(this, 4);
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback5 = new ClickHandler(this, 5);
        this.mCallback6 = new ClickHandler(this, 6);
        this.mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }
}
