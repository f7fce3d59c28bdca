/*
 * Binds a profile verification screen's fourteen views to a ProfileVerificationFragment view
 * model. executeBindings reads five observables from it (image URL, capture flag, state, timer
 * text and image URI) and pushes them into text, image, visibility and state adapters. Change
 * tracking runs through one dirty-bit word: onFieldChange maps each registered observable to a
 * bit, and setViewModel and invalidateAll set bits of their own. executeBindings snapshots and
 * clears that word, then updates only the view groups whose masks overlap it. The constructor
 * builds five click listeners, which are attached on a full bind and route back through onClick to
 * view-model actions.
 */
package app.ui.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ProfileVerificationFragment;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.view.SquareImageView;
import com.selvevan.grizzly.view.StatefulLayout;

import callback.ClickHandler;

public class ProfileBinding3 extends StatefulLayoutBinding implements ClickHandler.ClickCallback {
    /**
     * With no included layouts and no id-only views, mapBindings finds every view through its
     * binding tag alone.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView addressText;

    @NonNull
    private final LinearLayout addressLayout;

    @NonNull
    private final SquareImageView avatarImage;

    @NonNull
    private final TextView emailText;

    @NonNull
    private final TextView footerText;

    /**
     * Bits 0x1 to 0x10 stand for the five observables registered in executeBindings (local ids 0
     * to 4). Bit 0x20 stands for the view model itself and 0x40 for a full rebind. The initial -1
     * is replaced by 0x40 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final SquareImageView photoOne;

    @NonNull
    private final SquareImageView photoTwo;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final TextView nameText;

    @NonNull
    private final TextView phoneText;

    @NonNull
    private final LinearLayout statusLayout;

    @NonNull
    private final Space spacerTop;

    @NonNull
    private final Space spacerBottom;

    /**
     * Each listener is built with a source id from 1 to 5, and onClick switches on that id.
     */
    private final View.OnClickListener mCallback5;

    private final View.OnClickListener mCallback3;

    private final View.OnClickListener mCallback1;

    private final View.OnClickListener mCallback4;

    private final View.OnClickListener mCallback2;

    /**
     * mapBindings collects the 14 tagged views under root into an array whose indexes the private
     * constructor reads.
     */
    public ProfileBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ProfileBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves six local field ids (0 to 5) for observed objects. bindings[2] is handed to the
        // parent binding, which this class later uses as statefulLayout.
        super(bindingComponent, root, 6
                , (StatefulLayout) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Each setTag(null) clears the binding marker that mapBindings matched on.
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.addressText = (TextView) bindings[13];
        this.addressText.setTag(null);
        this.addressLayout = (LinearLayout) bindings[12];
        this.addressLayout.setTag(null);
        this.avatarImage = (SquareImageView) bindings[3];
        this.avatarImage.setTag(null);
        this.emailText = (TextView) bindings[10];
        this.emailText.setTag(null);
        this.footerText = (TextView) bindings[9];
        this.footerText.setTag(null);
        this.phoneText = (TextView) bindings[11];
        this.phoneText.setTag(null);
        this.photoOne = (SquareImageView) bindings[6];
        this.photoOne.setTag(null);
        this.photoTwo = (SquareImageView) bindings[7];
        this.photoTwo.setTag(null);
        this.spacerTop = (Space) bindings[4];
        this.spacerTop.setTag(null);
        this.spacerBottom = (Space) bindings[8];
        this.spacerBottom.setTag(null);
        this.statusLayout = (LinearLayout) bindings[5];
        this.statusLayout.setTag(null);
        this.statefulLayout.setTag(null);
        // Tags root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback5 = new ClickHandler(this, 5);
        // The ids match the cases in onClick: 1 is nameText (navigateBack), 2 and 3 are the
        // stateful layout's error and offline handlers (refreshCurrentImage), 4 is addressLayout
        // (pickPhoto) and 5 is addressText (onUploadClicked).
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        mCallback4 = new ClickHandler(this, 4);
        mCallback2 = new ClickHandler(this, 2);
        // Sets the word to 0x40 and schedules the first bind, which attaches the listeners and
        // fills every view.
        invalidateAll();
    }

    /**
     * Handles local field 5, the view model registered in setViewModel. Only a BR._all
     * notification sets bit 0x20, which every group mask contains, so all five observables are
     * reread. Returning true makes the base class schedule a rebind, and any other field id is
     * ignored.
     */
    private boolean onChangeViewModel(ProfileVerificationFragment ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3 is registered as viewModel.timerText, so its bit 0x8 refreshes only phoneText.
     */
    private boolean onChangeViewModelPhone(ObservableField<String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 is registered as viewModel.imageUrl in executeBindings, so bit 0x1 refreshes
     * avatarImage and photoOne whatever this method is called.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2 is viewModel.getState(), and bit 0x4 drives statefulLayout.setState.
     */
    private boolean onChangeViewModelState(ObservableField<StatefulLayout.State> ViewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 is viewModel.isCaptured, and bit 0x2 reruns the capture group: both texts and
     * six visibility toggles.
     */
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4 is viewModel.imageUri, and bit 0x10 reloads photoTwo.
     */
    private boolean onChangeViewModelAvatar(ObservableField<Uri> ViewModelAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The word is copied and cleared under the lock, so a change that arrives mid-bind sets a
        // fresh bit and schedules another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelIsCapturedGetValue0 = false;
        StatefulLayout.State viewModelStateGetValue = null;
        String viewModelAddressViewJavaLangStringR1 = null;
        String viewModelEmailResourcesGetStringViewModelI4RViewModelEmailViewJavaLangStringR0 = null;
        String viewModelTimerTextGetValue = null;
        String viewModelAvatarGetValue = null;
        boolean viewModelIsCapturedInvViewModelIsCaptured = false;
        Uri viewModelImageGetValue = null;

        // The field is read once. A null view model leaves every value at its default: the texts
        // and images receive null, and isCaptured counts as false.
        ProfileVerificationFragment viewModel = this.viewModel;

        // 0x7f covers bits 0x1 to 0x40, and nothing is read when none of them is set. For example,
        // if only imageUrl changed the flags are 0x1, so only the 0x61 block runs and only
        // avatarImage and photoOne are touched below.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel.imageUrl
                    ObservableField<String> ViewModelAvatar = null;
                    if (viewModel != null) {
                        ViewModelAvatar = viewModel.imageUrl;
                    }
                    // Registering under id 0 points observation at the current imageUrl field, or
                    // drops it when there is no view model, so later changes arrive as local field
                    // 0.
                    updateRegistration(0, ViewModelAvatar);


                if (ViewModelAvatar != null) {
                    // read viewModel.imageUrl.get()
                    viewModelAvatarGetValue = ViewModelAvatar.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel.isCaptured
                    ObservableBoolean ViewModelIsCaptured = null;
                    if (viewModel != null) {
                        ViewModelIsCaptured = viewModel.isCaptured;
                    }
                    updateRegistration(1, ViewModelIsCaptured);


                if (ViewModelIsCaptured != null) {
                    // read viewModel.isCaptured.get()
                    viewModelIsCapturedGetValue0 = ViewModelIsCaptured.get();
                }


                // read !viewModel.isCaptured.get()
                viewModelIsCapturedInvViewModelIsCaptured = !viewModelIsCapturedGetValue0;
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelIsCapturedInvViewModelIsCaptured) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // email text string depends on the capture state
                    viewModelEmailResourcesGetStringViewModelI4RViewModelEmailViewJavaLangStringR0 = viewModelIsCapturedInvViewModelIsCaptured ? emailText.getResources().getString(2132018401) : emailText.getResources().getString(2132018402);
                    // address text string depends on the capture state
                    viewModelAddressViewJavaLangStringR1 = viewModelIsCapturedInvViewModelIsCaptured ? addressText.getResources().getString(2132018414) : addressText.getResources().getString(2132018410);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewModel.getState()
                    ObservableField<StatefulLayout.State> ViewModelGetState = null;
                    if (viewModel != null) {
                        ViewModelGetState = viewModel.getState();
                    }
                    updateRegistration(2, ViewModelGetState);


                if (ViewModelGetState != null) {
                    // read viewModel.getState().get()
                    viewModelStateGetValue = ViewModelGetState.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewModel.timerText
                    ObservableField<String> ViewModelTimerText = null;
                    if (viewModel != null) {
                        ViewModelTimerText = viewModel.timerText;
                    }
                    updateRegistration(3, ViewModelTimerText);


                if (ViewModelTimerText != null) {
                    // read viewModel.timerText.get()
                    viewModelTimerTextGetValue = ViewModelTimerText.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    // read viewModel.imageUri
                    ObservableField<Uri> ViewModelImage = null;
                    if (viewModel != null) {
                        ViewModelImage = viewModel.imageUri;
                    }
                    updateRegistration(4, ViewModelImage);


                if (ViewModelImage != null) {
                    // read viewModel.imageUri.get()
                    viewModelImageGetValue = ViewModelImage.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // This runs only on a full bind (0x40). The listeners are fixed objects, so a
            // view-model swap (0x20) does not reattach them.
            this.nameText.setOnClickListener(mCallback1);
            this.addressLayout.setOnClickListener(mCallback4);
            this.addressText.setOnClickListener(mCallback5);
            this.statefulLayout.setErrorClickHandler(mCallback2);
            this.statefulLayout.setOfflineClickHandler(mCallback3);
        }
        // When isCaptured is true, setVisible gets true for addressLayout, spacerTop and
        // statusLayout and false for avatarImage, footerText and spacerBottom; when it is false,
        // all six flip. The address and email texts also switch to their other string resource.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, viewModelAddressViewJavaLangStringR1);
            app.ui.binding2.BindingAdapters.setVisible(this.addressLayout, viewModelIsCapturedGetValue0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, viewModelEmailResourcesGetStringViewModelI4RViewModelEmailViewJavaLangStringR0);
            app.ui.binding2.BindingAdapters.setVisible(this.avatarImage, viewModelIsCapturedInvViewModelIsCaptured);
            app.ui.binding2.BindingAdapters.setVisible(this.footerText, viewModelIsCapturedInvViewModelIsCaptured);
            app.ui.binding2.BindingAdapters.setVisible(this.spacerBottom, viewModelIsCapturedInvViewModelIsCaptured);
            app.ui.binding2.BindingAdapters.setVisible(this.spacerTop, viewModelIsCapturedGetValue0);
            app.ui.binding2.BindingAdapters.setVisible(this.statusLayout, viewModelIsCapturedGetValue0);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The same imageUrl value feeds both avatarImage and photoOne.
            app.ui.binding2.BindingAdapters.setImageUrl(this.avatarImage, viewModelAvatarGetValue);
            app.ui.binding2.BindingAdapters.setImageUrl(this.photoOne, viewModelAvatarGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // phoneText shows the view model's timerText value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, viewModelTimerTextGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            app.ui.binding2.BindingAdapters.setImageUri(this.photoTwo, viewModelImageGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // A null state, whether from a missing view model or an empty field, is passed
            // straight to setState.
            this.statefulLayout.setState(viewModelStateGetValue);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x40 left by invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment rather than OR is enough, because 0x40 alone triggers every group:
                // each mask contains it.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids come from the updateRegistration calls: 0 to 4 in executeBindings and 5 in
        // setViewModel. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle(((ObservableField<String>) object), fieldId);
            case 1 :
                return onChangeViewModelLoading(((ObservableBoolean) object), fieldId);
            case 2 :
                return onChangeViewModelState(((ObservableField<StatefulLayout.State>) object), fieldId);
            case 3 :
                return onChangeViewModelPhone(((ObservableField<String>) object), fieldId);
            case 4 :
                return onChangeViewModelAvatar(((ObservableField<Uri>) object), fieldId);
            case 5 :
                return onChangeViewModel(((ProfileVerificationFragment) object), fieldId);
        }
        return false;
    }



    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; returning false tells the caller that the variable does
        // not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((ProfileVerificationFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }



    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case copies the field to a local, checks it for null and calls one view-model
        // action, so a click while no view model is set does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel.navigateBack();
        ProfileVerificationFragment viewModel = this.viewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.navigateBack();
        }
                break;
            }
            // The stateful layout's error and offline handlers, ids 2 and 3, both retry through
            // refreshCurrentImage.
            case 2: {
                // viewModel.refreshCurrentImage();
        ProfileVerificationFragment viewModel = this.viewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.refreshCurrentImage();
        }
                break;
            }
            case 3: {
                // viewModel.refreshCurrentImage();
        ProfileVerificationFragment viewModel = this.viewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.refreshCurrentImage();
        }
                break;
            }
            case 4: {
                // viewModel.pickPhoto();
        ProfileVerificationFragment viewModel = this.viewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.pickPhoto();
        }
                break;
            }
            case 5: {
                // viewModel.onUploadClicked();
        ProfileVerificationFragment viewModel = this.viewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onUploadClicked();
        }
                break;
            }
        }
    }
    /**
     * Registers the new view model as local field 5, replacing any earlier registration. It then
     * sets bit 0x20 so that every observable is reread from the new view model on the next bind.
     */
    public void setViewModel(ProfileVerificationFragment ViewModel) {
        updateRegistration(5, ViewModel);

        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        // Observers of this binding learn that the viewModel property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

}
