/*
 * Binds a toolbar with three filter icons, a header and four tappable rows to a
 * ConversationFilterFragment view model. Each icon shows one of two drawables depending on a
 * filter state read from the view model, three labels receive the view model's premiumUnlocked
 * flag through BindingAdapters.applyFlag, and the rows call filter actions on tap. The view model
 * sits in observable slot 1 and its premiumUnlocked boolean in slot 0; a notification from either
 * sets a dirty bit, and executeBindings refreshes only the views those bits cover.
 */
package app.ui.binding;

import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import app.viewmodel.ConversationFilterFragment;
import callback.ClickHandler;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

public class SettingsToolbarBinding extends MainToolbarBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        // Only the toolbar and its status text need id lookups (slots 11 and 12); the icons, rows
        // and labels occupy the other slots and are cast in the private constructor.
        viewIdsMap.put(R.id.toolbar_main_header_layout, 11);
        viewIdsMap.put(R.id.toolbar_main_header_status, 12);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView firstRowLabel;
    @NonNull
    private final TextView headerLabel;
    @NonNull
    private final RelativeLayout secondRow;
    @NonNull
    private final TextView secondRowLabel;
    @NonNull
    private final RelativeLayout thirdRow;
    @NonNull
    private final TextView footerLabel;
    @NonNull
    private final RelativeLayout fourthRow;
    /**
     * Source ids follow row order: first row label 1, second row 2, third row 3, fourth row 4;
     * onClick switches on them.
     */
    private final View.OnClickListener firstRowListener;
    private final View.OnClickListener thirdRowListener;
    private final View.OnClickListener secondRowListener;
    private final View.OnClickListener fourthRowListener;

    // 0x1: premiumUnlocked changed, 0x2: viewModel changed, 0x4: full rebind
    private long dirtyFlags = -1;

    public SettingsToolbarBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The 13 sizes the bindings array for slots 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13,
                includes, viewIdsMap));
    }

    private SettingsToolbarBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 2 reserves two observable slots: 0 for the premiumUnlocked boolean and 1 for the
        // view model.
        super(bindingComponent, root, 2
                , (ImageView) bindings[9]
                , (ImageView) bindings[6]
                , (ImageView) bindings[3]
                , (Toolbar) bindings[11]
                , (TextView) bindings[12]);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.centerIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstRowLabel = (TextView) bindings[1];
        this.firstRowLabel.setTag(null);
        this.headerLabel = (TextView) bindings[10];
        this.headerLabel.setTag(null);
        this.secondRow = (RelativeLayout) bindings[2];
        this.secondRow.setTag(null);
        this.secondRowLabel = (TextView) bindings[4];
        this.secondRowLabel.setTag(null);
        this.thirdRow = (RelativeLayout) bindings[5];
        this.thirdRow.setTag(null);
        this.footerLabel = (TextView) bindings[7];
        this.footerLabel.setTag(null);
        this.fourthRow = (RelativeLayout) bindings[8];
        this.fourthRow.setTag(null);
        setRootTag(root);
        // listeners
        firstRowListener = new ClickHandler(this, 1);
        thirdRowListener = new ClickHandler(this, 3);
        secondRowListener = new ClickHandler(this, 2);
        fourthRowListener = new ClickHandler(this, 4);
        // Sets the full-rebind bit 0x4 so the first pass installs the row listeners, picks the
        // icon drawables and applies the premium flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ConversationFilterFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ConversationFilterFragment ViewModel) {
        // With the view model registered in slot 1, a BR._all notification from it reaches
        // onChangeViewModel and sets the same 0x2 bit as this setter, so either path re-evaluates
        // the icons.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSettingsFlags((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModel((ConversationFilterFragment) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ConversationFilterFragment ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-object change of the premiumUnlocked boolean sets 0x1, which re-reads the flag and
     * re-applies it to the labels; the icons stay as they are because their block needs 0x2 or
     * 0x4.
     */
    private boolean onChangeSettingsFlags(ObservableBoolean SettingsFlags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null view model every icon gets the second drawable id and the labels get false.
        ConversationFilterFragment viewModel = this.viewModel;
        boolean settingsFlagsPremiumUnlocked = false;
        Drawable leftIconDrawable = null;
        Drawable thirdIconDrawable = null;
        Drawable rightIconDrawable = null;
        ObservableBoolean settingsFlags = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // 0x6 is the view model bit plus the full-rebind bit; a change to premiumUnlocked
            // alone (0x1) skips the three filter reads and the drawable lookups.
            if ((dirtyFlags & 0x6L) != 0) {
                boolean viewModelOnlineFilterIconIsSelected = false;
                boolean viewModelAllChatsFilterIconIsSelected = false;
                boolean viewModelFavoriteFilterIconIsSelected = false;

                // By the code, the right icon follows isOnlineFilterOn, the left icon
                // isFavoriteFilterOn and the center icon isUnreadFilterOn, whatever the local
                // names say.
                if (viewModel != null) {
                    viewModelOnlineFilterIconIsSelected = viewModel.isOnlineFilterOn();
                    viewModelAllChatsFilterIconIsSelected = viewModel.isFavoriteFilterOn();
                    viewModelFavoriteFilterIconIsSelected = viewModel.isUnreadFilterOn();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelOnlineFilterIconIsSelected) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelAllChatsFilterIconIsSelected) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelFavoriteFilterIconIsSelected) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }

                // all three icons share the same selected / unselected drawables
                rightIconDrawable = viewModelOnlineFilterIconIsSelected ? AppCompatResources.getDrawable(this.rightIcon.getContext(), 2131231098) : AppCompatResources.getDrawable(this.rightIcon.getContext(), 2131231099);
                // Like the right icon, each icon resolves its drawable from its own view's
                // context: the first resource id when its filter is on, the second when off.
                leftIconDrawable = viewModelAllChatsFilterIconIsSelected ? AppCompatResources.getDrawable(this.leftIcon.getContext(), 2131231098) : AppCompatResources.getDrawable(this.leftIcon.getContext(), 2131231099);
                thirdIconDrawable = viewModelFavoriteFilterIconIsSelected ? AppCompatResources.getDrawable(this.centerIcon.getContext(), 2131231098) : AppCompatResources.getDrawable(this.centerIcon.getContext(), 2131231099);
            }

            // The premium flag is re-read on any of the three bits, so a change to premiumUnlocked
            // alone still refreshes the labels.
            if (viewModel != null) {
                settingsFlags = viewModel.premiumUnlocked;
            }
            // Re-registering slot 0 follows the view model to its current premiumUnlocked boolean,
            // or to null when there is no view model.
            updateRegistration(0, settingsFlags);

            if (settingsFlags != null) {
                settingsFlagsPremiumUnlocked = settingsFlags.get();
            }
        }
        // Drawables are written only in passes that computed them; on a 0x1-only pass the locals
        // are still null and would clear the icons.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.leftIcon, leftIconDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rightIcon, rightIconDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.centerIcon, thirdIconDrawable);
        }
        // Listeners read this.viewModel at click time, so they are installed only on a full
        // rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstRowLabel.setOnClickListener(this.firstRowListener);
            this.secondRow.setOnClickListener(this.secondRowListener);
            this.thirdRow.setOnClickListener(this.thirdRowListener);
            this.fourthRow.setOnClickListener(this.fourthRowListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // All three labels receive the same value, applied whenever any dirty bit is set.
            BindingAdapters.applyFlag(this.headerLabel, settingsFlagsPremiumUnlocked);
            BindingAdapters.applyFlag(this.secondRowLabel, settingsFlagsPremiumUnlocked);
            BindingAdapters.applyFlag(this.footerLabel, settingsFlagsPremiumUnlocked);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case does nothing without a view model; the first row label calls resetFilters, the
        // second row toggleFavoriteFilter, the third row toggleUnreadFilter and the fourth row
        // toggleOnlineFilter.
        switch(sourceId) {
            case 1: {
                ConversationFilterFragment viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.resetFilters();
                }
                break;
            }
            case 3: {
                ConversationFilterFragment viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleUnreadFilter();
                }
                break;
            }
            case 2: {
                ConversationFilterFragment viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleFavoriteFilter();
                }
                break;
            }
            case 4: {
                ConversationFilterFragment viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleOnlineFilter();
                }
                break;
            }
        }
    }
}
