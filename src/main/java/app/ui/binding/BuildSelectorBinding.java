/*
 * Keeps seven checkable build options in step with the view model's observable list of chosen
 * builds, and sends taps on them back to the view model. dirtyFlags records why a rebind is
 * needed: 0x1 means the list changed, 0x2 means the view model was replaced and 0x4 means a full
 * invalidation. executeBindings takes and clears those bits, reads the list again and checks each
 * option whose value the list contains. Each option's click listener carries a numeric id that
 * onClick maps to one build value for toggleBuild. Checks change only when a later pass reads the
 * list again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.enums.BuildEnum;

import callback.ClickHandler;
import app.dialog.ContainerViewModel;

public class BuildSelectorBinding extends ContainerBinding2 implements ClickHandler.ClickCallback {

    /**
     * Both tables are null, so no view is mapped by id and mapBindings finds all eight slots
     * through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts DYNAMIC_BINDINGS = null;

    private static final SparseIntArray STATIC_BINDINGS = null;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 4 before the
     * first pass.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final CheckedTextView aLittleExtraOption;

    @NonNull
    private final CheckedTextView athleticOption;

    @NonNull
    private final CheckedTextView averageOption;

    @NonNull
    private final CheckedTextView bearOption;

    @NonNull
    private final CheckedTextView bigGuyOption;

    @NonNull
    private final CheckedTextView muscularOption;

    @NonNull
    private final CheckedTextView slimOption;

    /**
     * Built once in the constructor and attached to the options only on a pass where bit 0x4 is
     * set.
     */
    private final View.OnClickListener muscularListener;
    private final View.OnClickListener bearListener;
    private final View.OnClickListener athleticListener;
    private final View.OnClickListener slimListener;
    private final View.OnClickListener bigGuyListener;
    private final View.OnClickListener averageListener;
    private final View.OnClickListener aLittleExtraListener;

    public BuildSelectorBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array: slot 0 is the root layout and slots 1 to 7 are the
        // options, in the order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, DYNAMIC_BINDINGS, STATIC_BINDINGS));
    }

    /**
     * Only a whole-object notification (BR._all) marks the list dirty and returns true so a rebind
     * follows; any other field id returns false and is ignored.
     */
    private boolean onBuildsChanged(androidx.databinding.ObservableArrayList<BuildEnum> Builds, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives mid-pass sets its bit
        // again and gets a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ContainerViewModel buildSelector = this.viewModel;
        // The mask 0x7 covers all three bits, so a list change, a new view model and a full
        // invalidation all refresh the checks; for example, setViewModel alone gives 0x2 & 0x7 =
        // 0x2.
        long buildsDirty = dirtyFlags & 0x7L;
        boolean aLittleExtra = false;
        boolean slim = false;
        boolean bear = false;
        boolean muscular = false;
        boolean bigGuy = false;
        boolean athletic = false;
        boolean average = false;
        if (buildsDirty != 0L) {
            androidx.databinding.ObservableArrayList<BuildEnum> builds;
            if (buildSelector != null) {
                builds = buildSelector.getBuilds();
            } else {
                builds = null;
            }
            // Points observation slot 0 at the current list, or drops it when null, so the next
            // change to that list reaches onFieldChange with local id 0.
            updateRegistration(0, builds);
            // With no view model or no list, every flag stays false and all seven options are
            // unchecked. For example, a list holding SLIM and BEAR checks only the slim and bear
            // options.
            if (builds != null) {
                slim = builds.contains(BuildEnum.SLIM);
                bear = builds.contains(BuildEnum.BEAR);
                muscular = builds.contains(BuildEnum.MUSCULAR);
                bigGuy = builds.contains(BuildEnum.BIG_GUY);
                athletic = builds.contains(BuildEnum.ATHLETIC);
                average = builds.contains(BuildEnum.AVERAGE);
                aLittleExtra = builds.contains(BuildEnum.A_LITTLE_EXTRA);
            }
        }
        if (buildsDirty != 0L) {
            this.aLittleExtraOption.setChecked(aLittleExtra);
            this.athleticOption.setChecked(athletic);
            this.averageOption.setChecked(average);
            this.bearOption.setChecked(bear);
            this.bigGuyOption.setChecked(bigGuy);
            this.muscularOption.setChecked(muscular);
            this.slimOption.setChecked(slim);
        }
        // Only invalidateAll sets 0x4, so listeners are reattached on a full invalidation and not
        // on list or view model changes.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.aLittleExtraOption.setOnClickListener(this.aLittleExtraListener);
            this.athleticOption.setOnClickListener(this.athleticListener);
            this.averageOption.setOnClickListener(this.averageListener);
            this.bearOption.setOnClickListener(this.bearListener);
            this.bigGuyOption.setOnClickListener(this.bigGuyListener);
            this.muscularOption.setOnClickListener(this.muscularListener);
            this.slimOption.setOnClickListener(this.slimListener);
        }
    }

    /**
     * Stays true while any bit remains, including the initial 4 until the first pass runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs, dropping any pending 0x1 or 0x2; no refresh is lost because 0x4
     * alone passes the 0x7 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Local id 0 is the builds list registered in executeBindings; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBuildsChanged((androidx.databinding.ObservableArrayList) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR.viewModel is taken, and a value of another type there fails the cast; other ids
     * return false so the caller knows the variable isn't bound here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ContainerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * fieldId is the id each ClickHandler got in the constructor, 1 to 7, each naming one build.
     * An unknown id or a null view model makes the tap do nothing.
     */
    @Override
    public final void onClick(int fieldId, View v) {
        switch (fieldId) {
            case 1:
            {
                ContainerViewModel handler = this.viewModel;
                if (handler != null) {
                    handler.toggleBuild(BuildEnum.A_LITTLE_EXTRA);
                }
                break;
            }
            case 2:
            {
                ContainerViewModel handler = this.viewModel;
                if (handler != null) {
                    handler.toggleBuild(BuildEnum.ATHLETIC);
                }
                break;
            }
            case 3:
            {
                ContainerViewModel handler = this.viewModel;
                if (handler != null) {
                    handler.toggleBuild(BuildEnum.AVERAGE);
                }
                break;
            }
            case 4:
            {
                ContainerViewModel handler = this.viewModel;
                if (handler != null) {
                    handler.toggleBuild(BuildEnum.BEAR);
                }
                break;
            }
            case 5:
            {
                ContainerViewModel handler = this.viewModel;
                if (handler != null) {
                    handler.toggleBuild(BuildEnum.BIG_GUY);
                }
                break;
            }
            case 6:
            {
                ContainerViewModel handler = this.viewModel;
                if (handler != null) {
                    handler.toggleBuild(BuildEnum.MUSCULAR);
                }
                break;
            }
            case 7:
            {
                ContainerViewModel handler = this.viewModel;
                if (handler != null) {
                    handler.toggleBuild(BuildEnum.SLIM);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * The view model itself is never registered for changes; only its builds list is, on the next
     * pass. Setting it marks 0x2, tells the binding's own observers and schedules a rebind.
     */
    @Override
    public void setViewModel(ContainerViewModel buildSelector) {
        this.viewModel = buildSelector;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private BuildSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field (the builds list) and the root LinearLayout from slot 0 go to
        // the superclass.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        // Each view's binding tag is cleared once the view is mapped.
        this.aLittleExtraOption = (CheckedTextView) bindings[1];
        this.aLittleExtraOption.setTag(null);
        this.athleticOption = (CheckedTextView) bindings[2];
        this.athleticOption.setTag(null);
        this.averageOption = (CheckedTextView) bindings[3];
        this.averageOption.setTag(null);
        this.bearOption = (CheckedTextView) bindings[4];
        this.bearOption.setTag(null);
        this.bigGuyOption = (CheckedTextView) bindings[5];
        this.bigGuyOption.setTag(null);
        this.muscularOption = (CheckedTextView) bindings[6];
        this.muscularOption.setTag(null);
        this.slimOption = (CheckedTextView) bindings[7];
        this.slimOption.setTag(null);
        setRootTag(root);
        // These ids must match the cases in onClick, for example 6 for MUSCULAR and 1 for
        // A_LITTLE_EXTRA.
        muscularListener = new ClickHandler(this, 6);
        bearListener = new ClickHandler(this, 4);
        athleticListener = new ClickHandler(this, 2);
        slimListener = new ClickHandler(this, 7);
        bigGuyListener = new ClickHandler(this, 5);
        averageListener = new ClickHandler(this, 3);
        aLittleExtraListener = new ClickHandler(this, 1);
        // Queues the first full pass, which sets all checks and attaches the click listeners.
        invalidateAll();
    }
}
