/*
 * Binds an AccountViewModel to a clickable frame holding one text view. The text is a string
 * resource whose id comes from the model's observable int, and the start drawable switches between
 * getOnIcon and getOffIcon according to the model's observable boolean. Setters and observable
 * callbacks only OR bits into dirtyFlags. executeBindings later takes and clears those bits under
 * the lock and refreshes only the views whose bits are set. A tap on the frame reaches onClick,
 * which calls onItemClicked when a model is present.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.filter.AccountViewModel;
import com.selvevan.grizzly.BR;

public class IconTextBinding2 extends AccountViewModelBinding implements ClickHandler.ClickCallback {

    /**
     * Both stay null, so mapBindings fills its array from the layout's binding tags alone, with no
     * included layouts and no id lookups.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final AppCompatTextView iconText;
    // listeners
    private final View.OnClickListener mCallback0;
    // dirty flag
    private long dirtyFlags = -1L;

    public IconTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views are mapped: the container in slot 0 and the text view in slot 1. The
        // private constructor casts them from those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Bits in dirtyFlags: 0x1 enabled changed, 0x2 icon id changed, 0x4 presenter replaced, 0x8
     * full refresh. 0x10 and 0x20 are set only on the local copy in executeBindings, to pick the
     * off or on icon.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 alone falls in both masks 0xd and 0xe, so the next pass
            // recomputes icon and text and also reattaches the click listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock the writers use, so a bit set by a field callback is seen
            // here.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 14 is the only variable this layout accepts; any other id leaves the binding
        // unchanged and returns false.
        if (14 == variableId) {
            setPresenter((AccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(AccountViewModel Presenter) {
        // The model itself is not registered; only its two observable fields are, and
        // executeBindings does that.
        this.viewModel = Presenter;
        synchronized (this) {
            // 0x4 falls in both 0xd and 0xe, so a new presenter refreshes the icon, the text and
            // both field registrations.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the enabled boolean and 1 is the icon id int, matching the
        // updateRegistration slots in executeBindings. Returning true lets the library schedule a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onIconIdChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        // Only a notification with field id BR._all sets bit 0x1. Any other id returns false and
        // schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onIconIdChanged(androidx.databinding.ObservableInt object, int fieldId) {
        // Same rule as the enabled listener, but it marks bit 0x2 for the icon id.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the pending bits and clears them under the lock. A change that arrives while
            // views update sets fresh bits and is bound in the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.graphics.drawable.Drawable androidDrawableAccountEmtpyIconDrawableAndroidDrawableAccountSetIcon = null;
        java.lang.String requiredIconTextContextGetStringViewModelIconId = null;
        android.graphics.drawable.Drawable viewModelEnabledViewModelAccountEmtpyIconDrawable = null;
        androidx.databinding.ObservableInt viewModelIconId = null;
        int viewModelIconIdGet = 0;
        boolean ifValueResultViewModelEnabledGetResult = false;
        AccountViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelEnabled = null;
        android.graphics.drawable.Drawable viewModelEnabledViewModelAccountSetIconDrawable = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xd means enabled, presenter or full refresh. Example: after setPresenter only
            // 0x4 is set, 0x4 & 0xd = 0x4, so this branch runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getCheckedField();
                    }
                    // Called even with null, so slot 0 stops observing the boolean of a previous
                    // presenter.
                    updateRegistration(0, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    ifValueResultViewModelEnabledGetResult = viewModelEnabled.get();
                }
                // Records which drawable the ternary below needs, so only that one is fetched:
                // true sets 0x20, false sets 0x10.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (ifValueResultViewModelEnabledGetResult) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            }
            // Mask 0xe means icon id, presenter or full refresh.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconId
                        viewModelIconId = viewModel.getLabelField();
                    }
                    // Slot 1 follows the current presenter's int field; passing null drops the old
                    // registration.
                    updateRegistration(1, viewModelIconId);


                if (viewModelIconId != null) {
                    // read viewModel.iconId.get()
                    viewModelIconIdGet = viewModelIconId.get();
                }

                // read context.getString(viewModel.iconId.get())
                requiredIconTextContextGetStringViewModelIconId = getRoot().getContext().getString(viewModelIconIdGet);
            }
        }

        // Set only when enabled read false above, so getOffIcon is not called otherwise.
        if ((dirtyFlags & 0x10L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getOffIcon(context)
                    viewModelEnabledViewModelAccountEmtpyIconDrawable = viewModel.getOffIcon(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getOnIcon(context)
                    viewModelEnabledViewModelAccountSetIconDrawable = viewModel.getOnIcon(getRoot().getContext());
                }
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // Example: enabled true set 0x20, so the on drawable was fetched and the off one is
            // still null. The ternary picks the fetched one.
            androidDrawableAccountEmtpyIconDrawableAndroidDrawableAccountSetIcon = ((ifValueResultViewModelEnabledGetResult) ? (viewModelEnabledViewModelAccountSetIconDrawable) : (viewModelEnabledViewModelAccountEmtpyIconDrawable));
        }


        // Only a full refresh attaches the listener. The listener field is final, so one
        // assignment serves every later pass.
        if ((dirtyFlags & 0x8L) != 0) {

            this.container.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the same mask as the drawable computation, so the drawable is never applied
            // from unset locals.
            TextViewBindingAdapter.setDrawableStart(this.iconText, androidDrawableAccountEmtpyIconDrawableAndroidDrawableAccountSetIcon);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.iconText, requiredIconTextContextGetStringViewModelIconId);
        }
    }

    private IconTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
        );
        // Clears the binding tags now that mapBindings has used them to find each view.
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.iconText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.iconText.setTag(null);
        // Links this binding to the root view so the library can find it from that view.
        setRootTag(root);
        // listeners
        mCallback0 = new ClickHandler(this, 1);
        // The single listener has source id 1 and onClick does not check the id. invalidateAll
        // then schedules the first pass with 0x8, binding everything.
        invalidateAll();
    }

    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Reads the field once, so the null check and the call use the same model even if
        // setPresenter runs in between.
        AccountViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // viewModel.onItemClicked()
            viewModel.onItemClicked();
        }
    }
}
