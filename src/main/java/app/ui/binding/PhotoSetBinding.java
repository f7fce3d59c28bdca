/*
 * Binds a screen of six photo slots, a photo grid and a loading-state layout to a
 * ProfilePhotosFragment view model, and routes taps on six square images back to it. Changes on
 * the view model, its six ObservableField<PhotoEntity> slots, its photoCells list and its
 * loadingState field reach onFieldChange, which only sets bits in mDirtyFlags. executeBindings
 * later takes and clears those bits under the object lock and updates just the views whose bits
 * are set. For each slot it records whether an entity is present, shows or hides the matching
 * badge, overlay and background views, and sets a square image from the entity's square URL. Click
 * listeners are attached on a full rebind, and each one re-reads its slot at tap time before
 * calling onPhotoClicked.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ProfilePhotosFragment;

import app.ui.binding2.BindingAdapters;

import callback.ClickHandler;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.utility.ExpandableGridView;
import com.selvevan.grizzly.view.SquareImageView;
import com.selvevan.grizzly.view.StatefulLayout;

import app.item.ItemViewModel;

public class PhotoSetBinding extends BaseScreenBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the six grid wrapper view ids to indices 26 to 31 of the array that mapBindings fills,
     * so the private constructor can hand those FrameLayouts to the superclass by index.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gridWrapper1, 26);
        sViewsWithIds.put(R.id.gridWrapper2, 27);
        sViewsWithIds.put(R.id.gridWrapper3, 28);
        sViewsWithIds.put(R.id.gridWrapper4, 29);
        sViewsWithIds.put(R.id.gridWrapper5, 30);
        sViewsWithIds.put(R.id.gridWrapper6, 31);
    }
    // views
    @NonNull
    private final ImageView photoCell1Background;
    /**
     * Square image views are not paired with slots by number: photoCell1Square shows photoSlot3,
     * photoCell2Square photoSlot4, photoCell3Square photoSlot5, photoCell4Square photoSlot1,
     * photoCell5Square photoSlot6 and photoCell6Square photoSlot2. Each square's click listener
     * reads the same slot it shows.
     */
    @NonNull
    private final SquareImageView photoCell1Square;
    @NonNull
    private final ImageView photoCell1Overlay;
    @NonNull
    private final ImageView photoCell1Badge;
    @NonNull
    private final ImageView photoCell2Background;
    @NonNull
    private final SquareImageView photoCell2Square;
    @NonNull
    private final ImageView photoCell2Overlay;
    @NonNull
    private final ImageView photoCell2Badge;
    @NonNull
    private final ImageView photoCell3Background;
    @NonNull
    private final SquareImageView photoCell3Square;
    @NonNull
    private final ImageView photoCell3Overlay;
    @NonNull
    private final SquareImageView photoCell4Square;
    @NonNull
    private final ImageView photoCell4Background;
    @NonNull
    private final ImageView photoCell5Background;
    @NonNull
    private final SquareImageView photoCell5Square;
    @NonNull
    private final ImageView photoCell5Overlay;
    @NonNull
    private final ImageView photoCell5Badge;
    /**
     * Its adapter is rebuilt from viewModel.photoCells and viewModel.cellItemBinding whenever bit
     * 0x8, the view model bit 0x100 or the full-rebind bit 0x200 is dirty.
     */
    @NonNull
    private final ExpandableGridView photoGrid;
    @NonNull
    private final ImageView photoCell6Background;
    @NonNull
    private final ImageView photoCell6Overlay;
    @NonNull
    private final ImageView photoCell6Badge;
    @NonNull
    private final SquareImageView photoCell6Square;
    @NonNull
    private final ImageView photoCell6Extra;
    @NonNull
    private final ImageView photoCell3Extra;
    // listeners
    private final View.OnClickListener clickListener2;
    /**
     * Each listener is a ClickHandler built with a number that onClick receives as sourceId. That
     * number names the slot it reads, so clickListener6 reads photoSlot6 although it is attached
     * to photoCell5Square.
     */
    private final View.OnClickListener clickListener6;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener5;
    // dirty flag: bits 0x1-0x80 track the observed fields, 0x100 the view model, 0x200 a full rebind,
    // higher bits record which null branch was taken for each photo slot
    private long mDirtyFlags = -1;
    /**
     * Collects the 32 views of the inflated root into one array and passes it on. Index 0 is the
     * StatefulLayout root and 26 to 31 are the grid wrappers listed in sViewsWithIds.
     */
    public PhotoSetBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed to the superclass matches observable ids 0 to 8, used by updateRegistration and
     * onFieldChange. The superclass gets imageView (index 8), the six wrappers and stateLayout.
     * The remaining views are kept in this class, and each has its tag cleared right after its
     * cast.
     */
    private PhotoSetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9,
            (ImageView) bindings[8],
            (FrameLayout) bindings[26],
            (FrameLayout) bindings[27],
            (FrameLayout) bindings[28],
            (FrameLayout) bindings[29],
            (FrameLayout) bindings[30],
            (FrameLayout) bindings[31]
            , (StatefulLayout) bindings[0]
            );
        this.imageView.setTag(null);
        this.photoCell1Background = (ImageView) bindings[1];
        this.photoCell1Background.setTag(null);
        this.photoCell1Square = (SquareImageView) bindings[10];
        this.photoCell1Square.setTag(null);
        this.photoCell1Overlay = (ImageView) bindings[11];
        this.photoCell1Overlay.setTag(null);
        this.photoCell1Badge = (ImageView) bindings[12];
        this.photoCell1Badge.setTag(null);
        this.photoCell2Background = (ImageView) bindings[13];
        this.photoCell2Background.setTag(null);
        this.photoCell2Square = (SquareImageView) bindings[14];
        this.photoCell2Square.setTag(null);
        this.photoCell2Overlay = (ImageView) bindings[15];
        this.photoCell2Overlay.setTag(null);
        this.photoCell2Badge = (ImageView) bindings[16];
        this.photoCell2Badge.setTag(null);
        this.photoCell3Background = (ImageView) bindings[17];
        this.photoCell3Background.setTag(null);
        this.photoCell3Square = (SquareImageView) bindings[18];
        this.photoCell3Square.setTag(null);
        this.photoCell3Overlay = (ImageView) bindings[19];
        this.photoCell3Overlay.setTag(null);
        this.photoCell4Square = (SquareImageView) bindings[2];
        this.photoCell4Square.setTag(null);
        this.photoCell4Background = (ImageView) bindings[20];
        this.photoCell4Background.setTag(null);
        this.photoCell5Background = (ImageView) bindings[21];
        this.photoCell5Background.setTag(null);
        this.photoCell5Square = (SquareImageView) bindings[22];
        this.photoCell5Square.setTag(null);
        this.photoCell5Overlay = (ImageView) bindings[23];
        this.photoCell5Overlay.setTag(null);
        this.photoCell5Badge = (ImageView) bindings[24];
        this.photoCell5Badge.setTag(null);
        this.photoGrid = (ExpandableGridView) bindings[25];
        this.photoGrid.setTag(null);
        this.photoCell6Background = (ImageView) bindings[3];
        this.photoCell6Background.setTag(null);
        this.photoCell6Overlay = (ImageView) bindings[4];
        this.photoCell6Overlay.setTag(null);
        this.photoCell6Badge = (ImageView) bindings[5];
        this.photoCell6Badge.setTag(null);
        this.photoCell6Square = (SquareImageView) bindings[6];
        this.photoCell6Square.setTag(null);
        this.photoCell6Extra = (ImageView) bindings[7];
        this.photoCell6Extra.setTag(null);
        this.photoCell3Extra = (ImageView) bindings[9];
        this.photoCell3Extra.setTag(null);
        this.stateLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener2 = new ClickHandler(this, 2);
        clickListener6 = new ClickHandler(this, 6);
        clickListener3 = new ClickHandler(this, 3);
        clickListener4 = new ClickHandler(this, 4);
        clickListener1 = new ClickHandler(this, 1);
        clickListener5 = new ClickHandler(this, 5);
        // Must run after the six listeners exist. The 0x200 bit it sets is the only one that makes
        // executeBindings attach them to the squares.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x200 instead of OR-ing it in. This is enough because every section
     * mask in executeBindings includes 0x200, so every slot, the grid and the state layout are
     * recomputed, and 0x200 also attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True while any bit is still waiting for executeBindings to clear it. This includes the
     * initial -1, although the constructor's invalidateAll replaces that value with 0x200.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the viewModel id is accepted, and its value is cast to ProfilePhotosFragment, so a
     * value of another type throws ClassCastException. Any other id leaves state unchanged and
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProfilePhotosFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new model as observable id 8, so its own change notifications arrive in
     * onFieldChange, then sets 0x100. That bit is in every section mask, so the next pass re-reads
     * each slot field of the new model, re-registers it, and refreshes the grid and the state
     * layout. It does not re-attach click listeners, since those read this.viewModel at tap time.
     */
    public void setViewModel(ProfilePhotosFragment ViewModel) {
        updateRegistration(8, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Dispatches on the id each observable was registered under: 0 photoSlot6, 1 photoSlot4, 2
     * photoSlot2, 3 photoCells, 4 loadingState, 5 photoSlot5, 6 photoSlot3, 7 photoSlot1, 8 the
     * view model. A true result means a dirty bit was set; an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePhotoEntity0((ObservableField<PhotoEntity>) object, fieldId);
            case 1 :
                return onChangePhotoEntity1((ObservableField<PhotoEntity>) object, fieldId);
            case 2 :
                return onChangePhotoEntity2((ObservableField<PhotoEntity>) object, fieldId);
            case 3 :
                return onChangeSelectionList((ObservableList<ItemViewModel>) object, fieldId);
            case 4 :
                return onChangeStateLayout((ObservableField<StatefulLayout.State>) object, fieldId);
            case 5 :
                return onChangePhotoEntity5((ObservableField<PhotoEntity>) object, fieldId);
            case 6 :
                return onChangePhotoEntity6((ObservableField<PhotoEntity>) object, fieldId);
            case 7 :
                return onChangePhotoEntity7((ObservableField<PhotoEntity>) object, fieldId);
            case 8 :
                return onChangeViewModel((ProfilePhotosFragment) object, fieldId);
        }
        return false;
    }
    /**
     * Handles photoSlot6 (id 0). Only fieldId 0 marks it dirty; any other property id is ignored
     * and returns false. Bit 0x1 selects the 0x301 section of executeBindings.
     */
    private boolean onChangePhotoEntity0(ObservableField<PhotoEntity> ViewModelPhotoSlot6, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Id 1 is photoSlot4; it sets 0x2, which the 0x302 section reads.
     */
    private boolean onChangePhotoEntity1(ObservableField<PhotoEntity> ViewModelPhotoSlot4, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Id 2 is photoSlot2; it sets 0x4 for the 0x304 section, which drives photoCell6Square and
     * imageView.
     */
    private boolean onChangePhotoEntity2(ObservableField<PhotoEntity> ViewModelPhotoSlot2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Id 3 is the photoCells list; it sets 0x8, so the grid adapter is rebound in the 0x308
     * section.
     */
    private boolean onChangeSelectionList(ObservableList<ItemViewModel> ViewModelPhotoCells, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Id 4 is loadingState; 0x10 causes only the StatefulLayout state to be pushed again.
     */
    private boolean onChangeStateLayout(ObservableField<StatefulLayout.State> ViewModelLoadingState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Id 5 is photoSlot5; it sets 0x20, which the 0x320 section reads.
     */
    private boolean onChangePhotoEntity5(ObservableField<PhotoEntity> ViewModelPhotoSlot5, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Id 6 is photoSlot3; it sets 0x40, which the 0x340 section reads.
     */
    private boolean onChangePhotoEntity6(ObservableField<PhotoEntity> ViewModelPhotoSlot3, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Id 7 is photoSlot1; it sets 0x80, which the 0x380 section reads.
     */
    private boolean onChangePhotoEntity7(ObservableField<PhotoEntity> ViewModelPhotoSlot1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Id 8 is the view model object itself. fieldId 0 sets the same 0x100 bit as setViewModel, so
     * every slot is re-read from it.
     */
    private boolean onChangeViewModel(ProfilePhotosFragment ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a change that arrives while views are updated
     * sets fresh bits for the next pass. Each section runs when its own bit, 0x100 or 0x200 is
     * set; for example, mask 0x302 covers photoSlot4. Branch bits from 0x400 up are OR-ed only
     * into the local copy and are never stored back.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every section of this pass uses the same model even if the field is
        // replaced while the pass runs.
        ProfilePhotosFragment viewModel = this.viewModel;
        boolean viewModelPhotoSlot2NotNull = false;
        PhotoEntity viewModelPhotoSlot3 = null;
        PhotoEntity viewModelPhotoSlot1 = null;
        boolean viewModelPhotoSlot3Null = false;
        PhotoEntity viewModelPhotoSlot4 = null;
        boolean viewModelPhotoSlot6Null = false;
        StatefulLayout.State viewModelLoadingState = null;
        boolean viewModelPhotoSlot4Null = false;
        boolean viewModelPhotoSlot5Null = false;
        boolean viewModelPhotoSlot3NotNull = false;
        boolean viewModelPhotoSlot2Null = false;
        boolean viewModelPhotoSlot4NotNull = false;
        me.tatarka.bindingcollectionadapter.ItemView viewModelCellItemBinding = null;
        boolean viewModelPhotoSlot1Null = false;
        PhotoEntity viewModelPhotoSlot6 = null;
        PhotoEntity viewModelPhotoSlot2 = null;
        ObservableList<ItemViewModel> viewModelPhotoCells = null;
        boolean viewModelPhotoSlot1NotNull = false;
        PhotoEntity viewModelPhotoSlot5 = null;
        boolean viewModelPhotoSlot5NotNull = false;
        boolean viewModelPhotoSlot6NotNull = false;

        // 0x3ff covers bits 0x1 through 0x200. When none is set, no observable is read and every
        // local keeps its null or false default.
        if ((dirtyFlags & 0x3ffL) != 0) {
                // photoSlot6 section. Re-registering id 0 on each pass keeps the listener on
                // whichever field object the current model holds. With no model or an empty field,
                // the entity stays null: Null is true, NotNull is false, and branch bit 0x10000 is
                // set rather than 0x20000.
                if ((dirtyFlags & 0x301L) != 0) {
                    ObservableField<PhotoEntity> viewModelPhotoSlot6Field = null;
                    if (viewModel != null) {
                        // read viewModel.photoSlot6
                        viewModelPhotoSlot6Field = viewModel.photoSlot6;
                    }
                    updateRegistration(0, viewModelPhotoSlot6Field);

                    if (viewModelPhotoSlot6Field != null) {
                        // read viewModel.photoSlot6.get()
                        viewModelPhotoSlot6 = viewModelPhotoSlot6Field.get();
                    }

                    viewModelPhotoSlot6Null = viewModelPhotoSlot6 == null;
                    viewModelPhotoSlot6NotNull = viewModelPhotoSlot6 != null;
                    if((dirtyFlags & 0x301L) != 0) {
                        if(viewModelPhotoSlot6NotNull) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                }
                // photoSlot4 section. Example: photoSlot4 gets an entity, so onChangePhotoEntity1
                // set 0x2, and 0x2 & 0x302 is non-zero. The entity is read, NotNull is true and
                // 0x200000 is set, which lets its square URL be read below. No other slot section
                // runs, because 0x2 is outside their masks.
                if ((dirtyFlags & 0x302L) != 0) {
                    ObservableField<PhotoEntity> viewModelPhotoSlot4Field = null;
                    if (viewModel != null) {
                        // read viewModel.photoSlot4
                        viewModelPhotoSlot4Field = viewModel.photoSlot4;
                    }
                    updateRegistration(1, viewModelPhotoSlot4Field);

                    if (viewModelPhotoSlot4Field != null) {
                        // read viewModel.photoSlot4.get()
                        viewModelPhotoSlot4 = viewModelPhotoSlot4Field.get();
                    }

                    viewModelPhotoSlot4NotNull = viewModelPhotoSlot4 != null;
                    viewModelPhotoSlot4Null = viewModelPhotoSlot4 == null;
                    if((dirtyFlags & 0x302L) != 0) {
                        if(viewModelPhotoSlot4NotNull) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                }
                // photoSlot2 section under id 2; its branch bits are 0x8000 when an entity is
                // present and 0x4000 when empty.
                if ((dirtyFlags & 0x304L) != 0) {
                    ObservableField<PhotoEntity> viewModelPhotoSlot2Field = null;
                    if (viewModel != null) {
                        // read viewModel.photoSlot2
                        viewModelPhotoSlot2Field = viewModel.photoSlot2;
                    }
                    updateRegistration(2, viewModelPhotoSlot2Field);

                    if (viewModelPhotoSlot2Field != null) {
                        // read viewModel.photoSlot2.get()
                        viewModelPhotoSlot2 = viewModelPhotoSlot2Field.get();
                    }

                    viewModelPhotoSlot2NotNull = viewModelPhotoSlot2 != null;
                    viewModelPhotoSlot2Null = viewModelPhotoSlot2 == null;
                    if((dirtyFlags & 0x304L) != 0) {
                        if(viewModelPhotoSlot2NotNull) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                }
                // Neither value is unwrapped with get(). Only the list is registered (id 3), so
                // replacing cellItemBinding by itself reaches the grid only through a view model
                // change or a full rebind.
                if ((dirtyFlags & 0x308L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.photoCells
                        viewModelPhotoCells = viewModel.photoCells;
                        // read viewModel.cellItemBinding
                        viewModelCellItemBinding = viewModel.cellItemBinding;
                    }
                    updateRegistration(3, viewModelPhotoCells);
                }
                // loadingState section under id 4. viewModelLoadingState stays null when the model
                // or the field is null, and setState then receives that null.
                if ((dirtyFlags & 0x310L) != 0) {
                    ObservableField<StatefulLayout.State> viewModelLoadingStateField = null;
                    if (viewModel != null) {
                        // read viewModel.loadingState
                        viewModelLoadingStateField = viewModel.loadingState;
                    }
                    updateRegistration(4, viewModelLoadingStateField);

                    if (viewModelLoadingStateField != null) {
                        // read viewModel.loadingState.get()
                        viewModelLoadingState = viewModelLoadingStateField.get();
                    }
                }
                // photoSlot5 section under id 5; its branch bits are 0x2000 when present and
                // 0x1000 when empty.
                if ((dirtyFlags & 0x320L) != 0) {
                    ObservableField<PhotoEntity> viewModelPhotoSlot5Field = null;
                    if (viewModel != null) {
                        // read viewModel.photoSlot5
                        viewModelPhotoSlot5Field = viewModel.photoSlot5;
                    }
                    updateRegistration(5, viewModelPhotoSlot5Field);

                    if (viewModelPhotoSlot5Field != null) {
                        // read viewModel.photoSlot5.get()
                        viewModelPhotoSlot5 = viewModelPhotoSlot5Field.get();
                    }

                    viewModelPhotoSlot5Null = viewModelPhotoSlot5 == null;
                    viewModelPhotoSlot5NotNull = viewModelPhotoSlot5 != null;
                    if((dirtyFlags & 0x320L) != 0) {
                        if(viewModelPhotoSlot5NotNull) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                }
                // photoSlot3 section under id 6; its branch bits are 0x80000 when present and
                // 0x40000 when empty.
                if ((dirtyFlags & 0x340L) != 0) {
                    ObservableField<PhotoEntity> viewModelPhotoSlot3Field = null;
                    if (viewModel != null) {
                        // read viewModel.photoSlot3
                        viewModelPhotoSlot3Field = viewModel.photoSlot3;
                    }
                    updateRegistration(6, viewModelPhotoSlot3Field);

                    if (viewModelPhotoSlot3Field != null) {
                        // read viewModel.photoSlot3.get()
                        viewModelPhotoSlot3 = viewModelPhotoSlot3Field.get();
                    }

                    viewModelPhotoSlot3Null = viewModelPhotoSlot3 == null;
                    viewModelPhotoSlot3NotNull = viewModelPhotoSlot3 != null;
                    if((dirtyFlags & 0x340L) != 0) {
                        if(viewModelPhotoSlot3NotNull) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                }
                // photoSlot1 section under id 7; its branch bits are 0x800 when present and 0x400
                // when empty.
                if ((dirtyFlags & 0x380L) != 0) {
                    ObservableField<PhotoEntity> viewModelPhotoSlot1Field = null;
                    if (viewModel != null) {
                        // read viewModel.photoSlot1
                        viewModelPhotoSlot1Field = viewModel.photoSlot1;
                    }
                    updateRegistration(7, viewModelPhotoSlot1Field);

                    if (viewModelPhotoSlot1Field != null) {
                        // read viewModel.photoSlot1.get()
                        viewModelPhotoSlot1 = viewModelPhotoSlot1Field.get();
                    }

                    viewModelPhotoSlot1NotNull = viewModelPhotoSlot1 != null;
                    viewModelPhotoSlot1Null = viewModelPhotoSlot1 == null;
                    if((dirtyFlags & 0x380L) != 0) {
                        if(viewModelPhotoSlot1NotNull) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                }
        }

        // read viewModel.photoSlotN.get().getSquare() only where the slot was not null
        String viewModelPhotoSlot6Square = (dirtyFlags & 0x20000L) != 0 && viewModelPhotoSlot6 != null ? viewModelPhotoSlot6.getSquare() : null;
        // Example: photoSlot4 holds an entity but only 0x1 is dirty. Bit 0x200000 is unset, so
        // this URL stays null, but it is never applied, because the 0x302 view block below is
        // skipped as well.
        String viewModelPhotoSlot4Square = (dirtyFlags & 0x200000L) != 0 && viewModelPhotoSlot4 != null ? viewModelPhotoSlot4.getSquare() : null;
        String viewModelPhotoSlot2Square = (dirtyFlags & 0x8000L) != 0 && viewModelPhotoSlot2 != null ? viewModelPhotoSlot2.getSquare() : null;
        String viewModelPhotoSlot1Square = (dirtyFlags & 0x800L) != 0 && viewModelPhotoSlot1 != null ? viewModelPhotoSlot1.getSquare() : null;
        String viewModelPhotoSlot5Square = (dirtyFlags & 0x2000L) != 0 && viewModelPhotoSlot5 != null ? viewModelPhotoSlot5.getSquare() : null;
        String viewModelPhotoSlot3Square = (dirtyFlags & 0x80000L) != 0 && viewModelPhotoSlot3 != null ? viewModelPhotoSlot3.getSquare() : null;

        // For photoSlot1 and photoSlot5, the URL is cleared in place when the section did not run
        // or the slot is empty, and that variable goes straight to setImageUrl. The other four
        // slots apply the same test through a separate Image variable.
        long dirtySlot1 = dirtyFlags & 0x380L;
        if (dirtySlot1 == 0 || !viewModelPhotoSlot1NotNull) {
            viewModelPhotoSlot1Square = null;
        }
        long dirtySlot5 = dirtyFlags & 0x320L;
        if (dirtySlot5 == 0 || !viewModelPhotoSlot5NotNull) {
            viewModelPhotoSlot5Square = null;
        }
        long dirtySlot2 = dirtyFlags & 0x304L;
        String viewModelPhotoSlot2Image = dirtySlot2 != 0 && viewModelPhotoSlot2NotNull ? viewModelPhotoSlot2Square : null;
        long dirtySlot6 = dirtyFlags & 0x301L;
        String viewModelPhotoSlot6Image = dirtySlot6 != 0 && viewModelPhotoSlot6NotNull ? viewModelPhotoSlot6Square : null;
        long dirtySlot3 = dirtyFlags & 0x340L;
        String viewModelPhotoSlot3Image = dirtySlot3 != 0 && viewModelPhotoSlot3NotNull ? viewModelPhotoSlot3Square : null;
        long dirtySlot4 = dirtyFlags & 0x302L;
        String viewModelPhotoSlot4Image = dirtySlot4 != 0 && viewModelPhotoSlot4NotNull ? viewModelPhotoSlot4Square : null;

        // photoSlot2 block: imageView takes the empty flag, while photoCell6Badge and
        // photoCell6Extra take the present flag, and photoCell6Square takes the URL.
        if (dirtySlot2 != 0) {
            BindingAdapters.setVisible(this.imageView, viewModelPhotoSlot2Null);
            BindingAdapters.setVisible(this.photoCell6Badge, viewModelPhotoSlot2NotNull);
            BindingAdapters.setImageUrl(this.photoCell6Square, viewModelPhotoSlot2Image);
            BindingAdapters.setVisible(this.photoCell6Extra, viewModelPhotoSlot2NotNull);
        }
        // photoSlot1 block: besides photoCell4Square's image, it sets photoCell1Background
        // (present), photoCell6Background (empty) and photoCell6Overlay (present), views named
        // after other cells.
        if (dirtySlot1 != 0) {
            BindingAdapters.setVisible(this.photoCell1Background, viewModelPhotoSlot1NotNull);
            BindingAdapters.setImageUrl(this.photoCell4Square, viewModelPhotoSlot1Square);
            BindingAdapters.setVisible(this.photoCell6Background, viewModelPhotoSlot1Null);
            BindingAdapters.setVisible(this.photoCell6Overlay, viewModelPhotoSlot1NotNull);
        }
        // Only a full rebind attaches the listeners. They hold no slot data, so later slot changes
        // need not touch them. Example: photoCell4Square shows photoSlot1 and gets clickListener1,
        // which reads photoSlot1.
        if ((dirtyFlags & 0x200L) != 0) {
            this.photoCell1Square.setOnClickListener(clickListener3);
            this.photoCell2Square.setOnClickListener(clickListener4);
            this.photoCell3Square.setOnClickListener(clickListener5);
            this.photoCell4Square.setOnClickListener(clickListener1);
            this.photoCell5Square.setOnClickListener(clickListener6);
            this.photoCell6Square.setOnClickListener(clickListener2);
        }
        // photoSlot3 block: photoCell1Overlay takes the empty flag, while photoCell1Badge and
        // photoCell3Extra take the present flag.
        if (dirtySlot3 != 0) {
            BindingAdapters.setImageUrl(this.photoCell1Square, viewModelPhotoSlot3Image);
            BindingAdapters.setVisible(this.photoCell1Overlay, viewModelPhotoSlot3Null);
            BindingAdapters.setVisible(this.photoCell1Badge, viewModelPhotoSlot3NotNull);
            BindingAdapters.setVisible(this.photoCell3Extra, viewModelPhotoSlot3NotNull);
        }
        // photoSlot4 block: photoCell2Background and photoCell2Badge take the present flag, and
        // photoCell2Overlay takes the empty flag.
        if (dirtySlot4 != 0) {
            BindingAdapters.setVisible(this.photoCell2Background, viewModelPhotoSlot4NotNull);
            BindingAdapters.setImageUrl(this.photoCell2Square, viewModelPhotoSlot4Image);
            BindingAdapters.setVisible(this.photoCell2Overlay, viewModelPhotoSlot4Null);
            BindingAdapters.setVisible(this.photoCell2Badge, viewModelPhotoSlot4NotNull);
        }
        // photoSlot5 block: photoCell3Background and photoCell4Background take the present flag,
        // and photoCell3Overlay takes the empty flag.
        if (dirtySlot5 != 0) {
            BindingAdapters.setVisible(this.photoCell3Background, viewModelPhotoSlot5NotNull);
            BindingAdapters.setImageUrl(this.photoCell3Square, viewModelPhotoSlot5Square);
            BindingAdapters.setVisible(this.photoCell3Overlay, viewModelPhotoSlot5Null);
            BindingAdapters.setVisible(this.photoCell4Background, viewModelPhotoSlot5NotNull);
        }
        // photoSlot6 block: photoCell5Background and photoCell5Badge take the present flag, and
        // photoCell5Overlay takes the empty flag.
        if (dirtySlot6 != 0) {
            BindingAdapters.setVisible(this.photoCell5Background, viewModelPhotoSlot6NotNull);
            BindingAdapters.setImageUrl(this.photoCell5Square, viewModelPhotoSlot6Image);
            BindingAdapters.setVisible(this.photoCell5Overlay, viewModelPhotoSlot6Null);
            BindingAdapters.setVisible(this.photoCell5Badge, viewModelPhotoSlot6NotNull);
        }
        // With no model, both the item binding and the list are null and are passed that way; the
        // four trailing arguments are always null.
        if ((dirtyFlags & 0x308L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.photoGrid, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelCellItemBinding), viewModelPhotoCells, null, null, null, null);
        }
        // Runs when loadingState changed, the model changed or on a full rebind.
        if ((dirtyFlags & 0x310L) != 0) {
            this.stateLayout.setState(viewModelLoadingState);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number of the ClickHandler that fired. Each case reads this.viewModel
        // and its slot field at tap time, not the values bound in the last pass. It calls
        // onPhotoClicked with the tapped view, the slot's current entity (null for an empty slot)
        // and false. The tap is dropped if the model or the field is null.
        switch(sourceId) {
            // Source 2 is attached to photoCell6Square and reads photoSlot2.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ProfilePhotosFragment viewModel = this.viewModel;
                // viewModel.photoSlot2
                ObservableField<PhotoEntity> viewModelPhotoSlot2 = null;
                // viewModel.photoSlot2 != null
                boolean viewModelPhotoSlot2JavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelPhotoSlot2 = viewModel.photoSlot2;

                    viewModelPhotoSlot2JavaLangObjectNull = (viewModelPhotoSlot2) != (null);
                    if (viewModelPhotoSlot2JavaLangObjectNull) {




                        // get() is evaluated now, so a slot filled after the last pass still
                        // reaches the handler with its new entity.
                        viewModel.onPhotoClicked(callbackArg_0, viewModelPhotoSlot2.get(), false);
                    }
                }
                break;
            }
            // Source 6 is attached to photoCell5Square and reads photoSlot6.
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ProfilePhotosFragment viewModel = this.viewModel;
                // viewModel.photoSlot6
                ObservableField<PhotoEntity> viewModelPhotoSlot6 = null;
                // viewModel.photoSlot6 != null
                boolean viewModelPhotoSlot6JavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelPhotoSlot6 = viewModel.photoSlot6;

                    viewModelPhotoSlot6JavaLangObjectNull = (viewModelPhotoSlot6) != (null);
                    if (viewModelPhotoSlot6JavaLangObjectNull) {




                        viewModel.onPhotoClicked(callbackArg_0, viewModelPhotoSlot6.get(), false);
                    }
                }
                break;
            }
            // Source 3 is attached to photoCell1Square and reads photoSlot3.
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ProfilePhotosFragment viewModel = this.viewModel;
                // viewModel.photoSlot3
                ObservableField<PhotoEntity> viewModelPhotoSlot3 = null;
                // viewModel.photoSlot3 != null
                boolean viewModelPhotoSlot3JavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelPhotoSlot3 = viewModel.photoSlot3;

                    viewModelPhotoSlot3JavaLangObjectNull = (viewModelPhotoSlot3) != (null);
                    if (viewModelPhotoSlot3JavaLangObjectNull) {




                        viewModel.onPhotoClicked(callbackArg_0, viewModelPhotoSlot3.get(), false);
                    }
                }
                break;
            }
            // Source 4 is attached to photoCell2Square and reads photoSlot4.
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ProfilePhotosFragment viewModel = this.viewModel;
                // viewModel.photoSlot4
                ObservableField<PhotoEntity> viewModelPhotoSlot4 = null;
                // viewModel.photoSlot4 != null
                boolean viewModelPhotoSlot4JavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelPhotoSlot4 = viewModel.photoSlot4;

                    viewModelPhotoSlot4JavaLangObjectNull = (viewModelPhotoSlot4) != (null);
                    if (viewModelPhotoSlot4JavaLangObjectNull) {




                        viewModel.onPhotoClicked(callbackArg_0, viewModelPhotoSlot4.get(), false);
                    }
                }
                break;
            }
            // Source 1 is attached to photoCell4Square and reads photoSlot1.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ProfilePhotosFragment viewModel = this.viewModel;
                // viewModel.photoSlot1
                ObservableField<PhotoEntity> viewModelPhotoSlot1 = null;
                // viewModel.photoSlot1 != null
                boolean viewModelPhotoSlot1JavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelPhotoSlot1 = viewModel.photoSlot1;

                    viewModelPhotoSlot1JavaLangObjectNull = (viewModelPhotoSlot1) != (null);
                    if (viewModelPhotoSlot1JavaLangObjectNull) {




                        viewModel.onPhotoClicked(callbackArg_0, viewModelPhotoSlot1.get(), false);
                    }
                }
                break;
            }
            // Source 5 is attached to photoCell3Square and reads photoSlot5.
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ProfilePhotosFragment viewModel = this.viewModel;
                // viewModel.photoSlot5
                ObservableField<PhotoEntity> viewModelPhotoSlot5 = null;
                // viewModel.photoSlot5 != null
                boolean viewModelPhotoSlot5JavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelPhotoSlot5 = viewModel.photoSlot5;

                    viewModelPhotoSlot5JavaLangObjectNull = (viewModelPhotoSlot5) != (null);
                    if (viewModelPhotoSlot5JavaLangObjectNull) {




                        viewModel.onPhotoClicked(callbackArg_0, viewModelPhotoSlot5.get(), false);
                    }
                }
                break;
            }
        }
    }
}
