/*
 * Binds a titled card of four checkable positions to a SexualPositionSelector. Each
 * CheckedTextView shows its enum's title and whether the selector has that position selected, and
 * a click passes the view and the enum back to the selector. Titles and click listeners are set
 * only on a full rebind, while checked states are refreshed on a full rebind or after
 * setViewModel. onFieldChange always returns false and setViewModel registers nothing, so changes
 * inside the selector appear only after setViewModel or invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.SexualPositionSelector;
import callback.ClickHandler;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.SexualPositionEnum;

public class SexualPositionBinding extends TitleSubtitleBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final CheckedTextView topCheck;
    @NonNull
    private final CheckedTextView versatileCheck;
    @NonNull
    private final CheckedTextView bottomCheck;
    @NonNull
    private final CheckedTextView sideCheck;
    private final OnClickListener sideListener;
    private final OnClickListener versatileListener;
    private final OnClickListener bottomListener;
    private final OnClickListener topListener;
    // Bit 1: view model changed, bit 2: full rebind pending.
    private long dirtyFlags = -1L;

    public SexualPositionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the content layout at 0, the four options at 1 to 4, and the title and
        // clear-selection views at 5 and 6, found through viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private SexualPositionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slot 6 (the clear-selection view), slot 0 as contentLayout and
        // slot 5 (the title).
        super(bindingComponent, root, 0, (TextView)bindings[6], (LinearLayout)bindings[0], (TextView)bindings[5]);
        this.contentLayout.setTag((Object)null);
        this.topCheck = (CheckedTextView)bindings[1];
        this.topCheck.setTag((Object)null);
        this.versatileCheck = (CheckedTextView)bindings[2];
        this.versatileCheck.setTag((Object)null);
        this.bottomCheck = (CheckedTextView)bindings[3];
        this.bottomCheck.setTag((Object)null);
        this.sideCheck = (CheckedTextView)bindings[4];
        this.sideCheck.setTag((Object)null);
        this.setRootTag(root);
        // Each id must match its case in onClick: 1 top, 2 versatile, 3 bottom, 4 side. The order
        // of creation does not matter.
        this.sideListener = new ClickHandler(this, 4);
        this.versatileListener = new ClickHandler(this, 2);
        this.bottomListener = new ClickHandler(this, 3);
        this.topListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SexualPositionSelector selector = this.mModel;
        // The title ids stay 0 unless bit 2 is set, and setText reads them only under that same
        // bit, so the zero default is never shown.
        int sideTitle = 0;
        int bottomTitle = 0;
        int versatileTitle = 0;
        int topTitle = 0;
        if ((dirtyFlags & 0x2L) != 0L) {
            versatileTitle = SexualPositionEnum.VERSATILE.getTitleResId();
            sideTitle = SexualPositionEnum.SIDE.getTitleResId();
            topTitle = SexualPositionEnum.TOP.getTitleResId();
            bottomTitle = SexualPositionEnum.BOTTOM.getTitleResId();
        }

        boolean isVersatile = false;
        boolean isTop = false;
        boolean isSide = false;
        boolean isBottom = false;
        // Either bit (0x3) triggers the lookups. With no selector all four stay false and the
        // options show unchecked.
        if ((dirtyFlags & 0x3L) != 0L && selector != null) {
            isBottom = selector.isSexualPositionSelected(SexualPositionEnum.BOTTOM);
            isVersatile = selector.isSexualPositionSelected(SexualPositionEnum.VERSATILE);
            isSide = selector.isSexualPositionSelected(SexualPositionEnum.SIDE);
            isTop = selector.isSexualPositionSelected(SexualPositionEnum.TOP);
        }

        if ((dirtyFlags & 0x2L) != 0L) {
            this.topCheck.setOnClickListener(this.topListener);
            // setText with an int loads that string resource, so each option shows its enum's
            // title.
            this.topCheck.setText(topTitle);
            this.versatileCheck.setOnClickListener(this.versatileListener);
            this.versatileCheck.setText(versatileTitle);
            this.bottomCheck.setOnClickListener(this.bottomListener);
            this.bottomCheck.setText(bottomTitle);
            this.sideCheck.setOnClickListener(this.sideListener);
            this.sideCheck.setText(sideTitle);
        }

        if ((dirtyFlags & 0x3L) != 0L) {
            this.topCheck.setChecked(isTop);
            this.versatileCheck.setChecked(isVersatile);
            this.bottomCheck.setChecked(isBottom);
            this.sideCheck.setChecked(isSide);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Declines every report, since nothing is registered for observation here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((SexualPositionSelector) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Sets only bit 1, which refreshes the checked states but not the titles or listeners.
     */
    public void setViewModel(@Nullable SexualPositionSelector viewModel) {
        this.mModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        SexualPositionSelector viewModel;
        switch(sourceId) {
            case 1:
                viewModel = this.mModel;
                if (viewModel != null) {
                    viewModel.setSexualPositionSelected(callbackArg_0, SexualPositionEnum.TOP);
                }
                break;
            case 2:
                viewModel = this.mModel;
                if (viewModel != null) {
                    viewModel.setSexualPositionSelected(callbackArg_0, SexualPositionEnum.VERSATILE);
                }
                break;
            case 3:
                viewModel = this.mModel;
                if (viewModel != null) {
                    viewModel.setSexualPositionSelected(callbackArg_0, SexualPositionEnum.BOTTOM);
                }
                break;
            case 4:
                viewModel = this.mModel;
                if (viewModel != null) {
                    viewModel.setSexualPositionSelected(callbackArg_0, SexualPositionEnum.SIDE);
                }
        }

    }

    static {
        includedLayouts = null;
        // Slots 5 and 6 must agree with the TextView casts of bindings[5] and bindings[6] in the
        // private constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.card_title, 5);
        viewsWithIds.put(R.id.action_clear_selection, 6);
    }

}
