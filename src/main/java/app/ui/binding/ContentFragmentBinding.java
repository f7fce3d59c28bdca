/*
 * Binds a profile screen layout with an included toolbar to a ProfileVerificationViewModel. The
 * avatar image is loaded from the model's title field, and taps on the title and subtitle texts go
 * to the model. Setters and change callbacks set bits in dirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits and updates only the views that depend on
 * them. The included toolbar binding is invalidated, polled and executed together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.SquareImageView;

import app.profile.ProfileVerificationViewModel;
import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;

public class ContentFragmentBinding extends ProfileHeaderBinding3 implements ClickHandler.ClickCallback {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    @NonNull
    private final LinearLayout root;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;
    // Dirty bits: 0x1 toolbar, 0x2 title, 0x4 view model, 0x8 everything.
    private long dirtyFlags = -1;

    public ContentFragmentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns eight slots, indices 0 to 7, using the
        // include and id tables from the static block; the private constructor casts each slot to
        // its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private ContentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves registration slots 0 to 2, which are the ids
        // onFieldChange switches on.
        super(bindingComponent, root, 3, (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (SquareImageView) bindings[1]
                , (ToolbarBinding3) bindings[4]
                , (SquareImageView) bindings[5]
                , (TextView) bindings[6]
        );
        // Clears the tags mapBindings used to find these views, now that fields hold the views.
        this.mTitleText.setTag(null);
        this.mSubtitleText.setTag(null);
        this.mAvatar.setTag(null);
        // Registers the included toolbar as a child binding, so its pending state and invalidation
        // follow this binding.
        setContainedBinding(this.mIncludedLayout);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the sourceId values onClick switches on; the listeners are built once
        // and attached during a full rebind.
        this.firstClickListener = new ClickHandler(this, 1);
        this.secondClickListener = new ClickHandler(this, 2);
        // Replaces the initial -1 with the full-rebind bit, so the first pass sets the listeners
        // and reads the title.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }

        }
        // Pending work in the included toolbar also counts, so the screen is not reported up to
        // date while the toolbar still has changes.
        if (mIncludedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses plain assignment rather than OR: the full-rebind bit alone makes every branch
            // of executeBindings run, because each mask there includes 0x8.
            dirtyFlags = 0x8L;
        }
        mIncludedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one given to updateRegistration: slot 1 is the title field and
        // slot 2 is the view model. Unknown slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBinding3) object, fieldId);
            case 1:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModel((ProfileVerificationViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding3 Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty; any other property id
        // returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ProfileVerificationViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(ProfileVerificationViewModel ViewModel) {
        // Moves slot 2 to the new model, dropping the listener on any previous one. Passing null
        // still sets the bit, and the next pass then reads no title and passes null to the avatar.
        updateRegistration(2, ViewModel);
        this.mModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false, so the caller knows
        // it was not handled.
        if (BR.viewModel == variableId) {
            setViewModel((ProfileVerificationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and resets the flags under the lock, so a change that arrives
        // mid-binding sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileVerificationViewModel viewModel = mModel;
        java.lang.String titleGet = null;
        ObservableField<java.lang.String> title = null;

        // Mask 0xe covers the title, the view model and a full rebind. Example: after setViewModel
        // the flags are 0x4, and 0x4 & 0xe is non-zero, so the title field is fetched,
        // re-registered in slot 1 and read.
        if ((dirtyFlags & 0xeL) != 0) {

            if (viewModel != null) {
                title = viewModel.getTitle();
            }
            // Re-registering slot 1 on each pass moves the listener to the current model's title
            // field, or removes it when there is no title field.
            updateRegistration(1, title);

            if (title != null) {
                titleGet = title.get();
            }
        }
        // The click listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mTitleText.setOnClickListener(this.firstClickListener);
            this.mSubtitleText.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The avatar is loaded with the title string as its URL argument, and it reloads
            // whenever the title, the model or the whole binding changes.
            BindingAdapters.setImageUrl(this.mAvatar, titleGet);
        }
        // Runs the toolbar's own pending bindings after this binding's views are updated.
        executeBindingsOn(mIncludedLayout);
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The model is read at click time, so a tap while no model is set does nothing.
        switch (sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                ProfileVerificationViewModel viewModel = mModel;

                viewModelJavaLangObjectNull = (((viewModel) != (null)));
                if (viewModelJavaLangObjectNull) {
                    viewModel.closeScreen();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                ProfileVerificationViewModel viewModel = mModel;

                viewModelJavaLangObjectNull = (((viewModel) != (null)));
                if (viewModelJavaLangObjectNull) {
                    viewModel.uploadLoadedPhoto();
                }
                break;
            }
        }
    }

    static {
        // The root layout, at index 0, includes toolbar_normal at index 4, which the constructor
        // casts to ToolbarBinding3.
        includes = new IncludedLayouts(8);
        includes.setIncludes(0,
                new String[]{"toolbar_normal"},
                new int[]{4},
                new int[]{2131624402});

        // Views that have no binding expressions are found by id and stored at indices 5 to 7.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.linearLayoutCompat11, 5);
        viewIds.put(R.id.button7, 6);
        viewIds.put(R.id.profileLoadingProgress, 7);
    }
}
