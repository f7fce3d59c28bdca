/*
 * Shows an age range text from an AgeRangeViewModel in a title view, alongside a range seek bar
 * and two buttons. Setting the view model marks bit 0x2. executeBindings then reads the view
 * model's ObservableField of text and registers it under local id 0. Later text changes mark bit
 * 0x1, so the next pass re-reads the string and writes it to the title.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AgeRangeViewModel;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.RangeSeekBar;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class RangeSeekBarBinding extends RangeFilterBinding2 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The seek bar and the two buttons are found by id in slots 2 to 4; slot 0 is the
        // LinearLayout and slot 1 the title TextView.
        VIEW_IDS.put(R.id.seekBar, 2);
        VIEW_IDS.put(R.id.btnMax, 3);
        VIEW_IDS.put(R.id.btnMin, 4);
    }

    @NonNull
    private final TextView titleView;

    private long dirtyFlags = -1L;

    public RangeSeekBarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private RangeSeekBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is the text observable, registered as id 0.
        super(bindingComponent, root, 1, (Button) bindings[4], (Button) bindings[3], (LinearLayout) bindings[0]
                , (RangeSeekBar) bindings[2]);
        this.buttonsLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full invalidation. All three bits fall inside the 0x7 mask, so any one
            // of them re-reads and re-sets the text.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AgeRangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AgeRangeViewModel ViewModel) {
        // The view model object itself is not registered for changes; only its text field is, once
        // executeBindings has run.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AgeRangeViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelAgeRangeText = null;
        String viewModelAgeRangeTextGet = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ageRangeText
                    viewModelAgeRangeText = viewModel.getAgeRangeText();
                }
                // With no view model this registers null, which drops the observer left from an
                // earlier view model; the title is then set to null.
                updateRegistration(0, viewModelAgeRangeText);


                if (viewModelAgeRangeText != null) {
                    // read viewModel.ageRangeText.get()
                    viewModelAgeRangeTextGet = viewModelAgeRangeText.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The text is written on every pass that has any bit set, even when the string has not
            // changed.
            TextViewBindingAdapter.setText(this.titleView, viewModelAgeRangeTextGet);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only an all-properties notification marks bit 0x1; any other property id returns false.
     */
    private boolean onChangeText(ObservableField<String> Text, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
