/*
 * Binds a header row to a BaseFragment view model. The icon layout's background and the title text
 * follow the model's screen type and title. The second label's text color follows premiumUnlocked
 * and its visibility follows contentVisible, while the icon's visibility follows loading. Three
 * click listeners forward taps to model methods. Every watched change sets a bit in mDirtyFlags;
 * executeBindings takes and clears those bits under the lock, re-reads only the values whose masks
 * are hit, and pushes them to the views. Slots 0 to 2 watch the three ObservableBoolean fields and
 * slot 3 watches the model, all routed through onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.viewmodel.BaseFragment;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import callback.ClickHandler;
import app.ui.binding2.BindingAdapters;
import com.selvevan.grizzly.BR;

public class ActionItemBinding extends IconTextBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout iconLayout;
    @NonNull
    private final ImageView iconView2;
    @NonNull
    private final TextView labelView2;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    /**
     * Dirty bits are 0x1 for premiumUnlocked, 0x2 for contentVisible, 0x4 for loading, 0x8 for the
     * model and 0x10 for a full refresh from invalidateAll. The starting -1 is replaced by 0x10
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActionItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout's views are gathered into five binding slots, which the private constructor
        // then casts and stores by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private boolean onChangeModel(BaseFragment Model, int fieldId) {
        // Only a whole-object change, notified with BR._all, marks a value dirty. A change that
        // names a single property returns false and schedules nothing; the three handlers below
        // follow the same rule for their own bits.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPremiumUnlocked(ObservableBoolean PremiumUnlocked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelContentVisible(ObservableBoolean ContentVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelLoading(ObservableBoolean Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int labelView2TextColor = 0;
        boolean modelPremiumUnlockedGet = false;
        String modelGetScreenTitle = null;
        int iconLayoutColor = 0;
        boolean modelIsUserProfileScreen = false;
        boolean modelLoadingGet = false;
        ObservableBoolean modelPremiumUnlocked = null;
        boolean modelContentVisibleGet = false;
        ObservableBoolean modelContentVisible = null;
        ObservableBoolean modelLoading = null;
        BaseFragment model = null;
        // Bits are copied and cleared in one locked step. A change that arrives while the views
        // are being updated therefore sets a fresh bit and causes another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        model = this.viewModel;

        // 0x1f covers all five bits, and each nested mask is a source bit plus 0x8 and 0x10, so a
        // new model or a full refresh re-reads everything. Example: after only premiumUnlocked
        // toggles, dirtyFlags is 0x1. That hits 0x19 but not 0x18, 0x1a or 0x1c, so only
        // labelView2's text color is recomputed.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {

                // With a null model the title stays null and isUserProfileScreen stays false, so
                // the false-branch color is used.
                if (model != null) {
                    // read model.screenTitle
                    modelGetScreenTitle = model.getScreenTitle();
                    // read model.userProfileScreen
                    modelIsUserProfileScreen = model.isUserProfileScreen();
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (modelIsUserProfileScreen) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // The color resource is chosen by isUserProfileScreen and resolved against the
                // view's context by getColorFromResource.
                iconLayoutColor = getColorFromResource(this.iconLayout, modelIsUserProfileScreen ? 2131101234 : 2131099763);
            }

            if ((dirtyFlags & 0x19L) != 0) {

                if (model != null) {
                    // read model.premiumUnlocked
                    modelPremiumUnlocked = model.premiumUnlocked;
                }
                // Slot 0 is pointed at the current model's field, so its toggles come back through
                // onFieldChange as bit 0x1.
                updateRegistration(0, modelPremiumUnlocked);


                if (modelPremiumUnlocked != null) {
                    // read model.premiumUnlocked.get()
                    modelPremiumUnlockedGet = modelPremiumUnlocked.get();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (modelPremiumUnlockedGet) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // The flag is false when the model or its field is null, which selects the second
                // color.
                labelView2TextColor = getColorFromResource(this.labelView2, modelPremiumUnlockedGet ? 2131099860 : 2131100837);
            }

            if ((dirtyFlags & 0x1aL) != 0) {


                if (model != null) {
                    // read model.getContentVisible()
                    modelContentVisible = model.getContentVisible();
                }
                // Slot 1 watches contentVisible, so its changes come back as bit 0x2.
                updateRegistration(1, modelContentVisible);


                if (modelContentVisible != null) {
                    // read model.getContentVisible().get()
                    modelContentVisibleGet = modelContentVisible.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                if (model != null) {
                    // read model.loading
                    modelLoading = model.loading;
                }
                // Slot 2 watches loading, so its changes come back as bit 0x4.
                updateRegistration(2, modelLoading);


                if (modelLoading != null) {
                    // read model.loading.get()
                    modelLoadingGet = modelLoading.get();
                }
            }
        }
        // Listeners are attached only on a full refresh because the callbacks are final and never
        // change. A new model needs no reattachment, since onClick reads viewModel at tap time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.iconView.setOnClickListener(this.mCallback3);
            this.iconView2.setOnClickListener(this.mCallback1);
            this.labelView2.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // iconView is shown while loading is true; with a null model or field the flag is
            // false.
            BindingAdapters.setVisible(this.iconView, modelLoadingGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The resolved color becomes a ColorDrawable background, and the title goes to the
            // parent class's labelView.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.iconLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(iconLayoutColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, modelGetScreenTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.labelView2.setTextColor(labelView2TextColor);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            BindingAdapters.setVisible(this.labelView2, modelContentVisibleGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one left by a change during binding, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but 0x10 is part of every mask, so nothing is skipped
            // on the next pass.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids come from updateRegistration: 0 to 2 are set in executeBindings and 3 in
        // setViewModel.
        switch(localFieldId) {
            case 0 :
                return onChangeModelPremiumUnlocked(
                        (ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelContentVisible(
                        (ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelLoading(
                        (ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModel(
                        (BaseFragment) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Returning false for any other id tells the caller this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((BaseFragment) variable);
        } else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BaseFragment Model) {
        // The model is registered as slot 3 before it is stored, so its BR._all notifications mark
        // 0x8.
        updateRegistration(3, Model);
        this.viewModel = Model;
        synchronized (this) {
            // 0x8 is in every inner mask, so the next pass re-reads all model values and
            // re-registers slots 0 to 2 on the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        // requestRebind schedules executeBindings rather than running it immediately.
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;

            // model != null
            boolean modelJavaLangObjectNull1 = false;

            // model != null
            boolean modelJavaLangObjectNull2 = false;


        BaseFragment model = this.viewModel;

        // sourceId is the id each ClickHandler was built with in the constructor: 1 for iconView2,
        // 2 for labelView2 and 3 for iconView. Each case does nothing while there is no view
        // model, and showOptionsMenu receives the tapped view.
        switch(sourceId) {
            case 2: {
                modelJavaLangObjectNull1 = (model) != (null);
                if (modelJavaLangObjectNull1) {


                    model.showUnlockDialog();
                }
                break;
            }
            case 1: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.handleBack();
                }
                break;
            }
            case 3: {
                modelJavaLangObjectNull2 = (model) != (null);
                if (modelJavaLangObjectNull2) {


                    model.showOptionsMenu(callbackArg_0);
                }
                break;
            }
        }
    }

    private ActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots (0 to 3) handled in onFieldChange. Binding slots
        // 4 and 2 are the icon and label views that the parent class stores.
        super(bindingComponent, root, 4
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
        );
        // Clearing each tag removes the marker mapBindings used to locate that view.
        this.iconView.setTag(null);
        this.iconLayout = (RelativeLayout) bindings[0];
        this.iconLayout.setTag(null);
        this.iconView2 = (ImageView) bindings[1];
        this.iconView2.setTag(null);
        this.labelView2 = (TextView) bindings[3];
        this.labelView2.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback3 = new ClickHandler(this, 3);
        // Sets 0x10 and requests the first full bind.
        invalidateAll();
    }
}
