// Stand-in for the data binding runtime's ViewDataBinding (the runtime AAR is not served).
// Written from what the generated bindings in app/ui/binding call: finding the views of a bound
// layout (root tag "layout/<name>_0", tags "binding_N", ids, included layouts), watching the
// observables that feed the bindings, and running the pending bindings on the main thread.
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {

    /**
     * Root view -> its binding, for DataBindingUtil.getBinding. Both are held weakly here; the
     * root's attach listener holds the binding for as long as the root lives.
     */
    private static final Map<View, WeakReference<ViewDataBinding>> BINDINGS = new WeakHashMap<>();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View root;
    /** Per local field: the object watched and the callback registered on it. */
    private final Object[] watched;
    private final Object[] watchers;
    private ViewDataBinding containingBinding;
    private boolean pendingRebind;
    private boolean executing;

    private final Runnable rebindRunnable = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        // A binding whose screen was destroyed stops watching instead of binding views no one shows.
        if (screenDestroyed()) {
            unbind();
            return;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // The calling thread is not checked here, while the runtime throws an
        // IllegalStateException when the current thread has no looper.
        this.root = root;
        this.watched = new Object[localFieldCount];
        this.watchers = new Object[localFieldCount];
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public View getRoot() {
        return root;
    }

    /** Runs the bindings now if any are pending; a contained binding runs through its parent. */
    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Schedules the pending bindings on the main looper, once until they have run. */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // The rebind is posted to the main looper at once, while the runtime waits for the next
        // frame through Choreographer on current API levels.
        MAIN.post(rebindRunnable);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    protected void setRootTag(View view) {
        // The runtime stores the binding as the root's data binding view tag; this stub sets no
        // tag and leaves the root's tag as the layout set it.
        view.addOnAttachStateChangeListener(new RootAttachListener(this));
        synchronized (BINDINGS) {
            BINDINGS.put(view, new WeakReference<>(this));
        }
    }

    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        synchronized (BINDINGS) {
            WeakReference<ViewDataBinding> binding = BINDINGS.get(view);
            return binding == null ? null : binding.get();
        }
    }

    /** Runs what is pending once the root is shown; holding the binding keeps it with its root. */
    private static final class RootAttachListener implements View.OnAttachStateChangeListener {
        private final ViewDataBinding binding;

        RootAttachListener(ViewDataBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onViewAttachedToWindow(View view) {
            binding.executePendingBindings();
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
        }
    }

    /** Whether the activity that shows the root has been destroyed. */
    private boolean screenDestroyed() {
        Context context = root.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    /** Stops watching every observable this binding registered on. */
    public void unbind() {
        for (int i = 0; i < watched.length; i++) {
            unregister(i);
        }
    }

    /**
     * Watches {@code observable} as local field {@code localFieldId} in place of what was watched
     * there before. Observables, observable lists and maps call back into onFieldChange; any other
     * object (a plain view model) is only remembered. Returns whether the watched object changed.
     */
    protected boolean updateRegistration(int localFieldId, Object observable) {
        if (watched[localFieldId] == observable) {
            return false;
        }
        unregister(localFieldId);
        if (observable != null) {
            register(localFieldId, observable);
        }
        return true;
    }

    private void register(int localFieldId, Object observable) {
        watched[localFieldId] = observable;
        if (observable instanceof Observable) {
            // This callback holds the binding strongly, while the runtime registers a weak
            // listener, so a watched object there does not keep the binding reachable.
            Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    handleFieldChange(localFieldId, sender, propertyId);
                }
            };
            ((Observable) observable).addOnPropertyChangedCallback(callback);
            watchers[localFieldId] = callback;
        } else if (observable instanceof ObservableList) {
            ObservableList.OnListChangedCallback<ObservableList<Object>> callback = new ObservableList.OnListChangedCallback<ObservableList<Object>>() {
                @Override
                public void onChanged(ObservableList<Object> sender) {
                    handleFieldChange(localFieldId, sender, 0);
                }

                @Override
                public void onItemRangeChanged(ObservableList<Object> sender, int start, int count) {
                    handleFieldChange(localFieldId, sender, 0);
                }

                @Override
                public void onItemRangeInserted(ObservableList<Object> sender, int start, int count) {
                    handleFieldChange(localFieldId, sender, 0);
                }

                @Override
                public void onItemRangeMoved(ObservableList<Object> sender, int from, int to, int count) {
                    handleFieldChange(localFieldId, sender, 0);
                }

                @Override
                public void onItemRangeRemoved(ObservableList<Object> sender, int start, int count) {
                    handleFieldChange(localFieldId, sender, 0);
                }
            };
            ((ObservableList) observable).addOnListChangedCallback(callback);
            watchers[localFieldId] = callback;
        } else if (observable instanceof ObservableMap) {
            ObservableMap.OnMapChangedCallback<ObservableMap<Object, Object>, Object, Object> callback = new ObservableMap.OnMapChangedCallback<ObservableMap<Object, Object>, Object, Object>() {
                @Override
                public void onMapChanged(ObservableMap<Object, Object> sender, Object key) {
                    handleFieldChange(localFieldId, sender, 0);
                }
            };
            ((ObservableMap) observable).addOnMapChangedCallback(callback);
            watchers[localFieldId] = callback;
        }
    }

    @SuppressWarnings("unchecked")
    private void unregister(int localFieldId) {
        Object observable = watched[localFieldId];
        Object callback = watchers[localFieldId];
        if (callback instanceof Observable.OnPropertyChangedCallback) {
            ((Observable) observable).removeOnPropertyChangedCallback((Observable.OnPropertyChangedCallback) callback);
        } else if (callback instanceof ObservableList.OnListChangedCallback) {
            ((ObservableList) observable).removeOnListChangedCallback((ObservableList.OnListChangedCallback) callback);
        } else if (callback instanceof ObservableMap.OnMapChangedCallback) {
            ((ObservableMap) observable).removeOnMapChangedCallback((ObservableMap.OnMapChangedCallback) callback);
        }
        watched[localFieldId] = null;
        watchers[localFieldId] = null;
    }

    private void handleFieldChange(int localFieldId, Object sender, int fieldId) {
        // A callback of an object no longer watched in this slot may still arrive once.
        if (watched[localFieldId] != sender) {
            return;
        }
        if (onFieldChange(localFieldId, sender, fieldId)) {
            requestRebind();
        }
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    public static long safeUnbox(Long value) {
        return value == null ? 0L : value;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Finds the views of a bound layout: slot 0 is the root (tag "layout/<name>_0"), other slots
     * are views tagged "binding_N" or views whose id {@code viewsWithIds} maps to a slot, and an
     * included layout (its root tagged "layout/<included>_0", a direct child of the view in the
     * parent slot that {@code includes} names) becomes its own binding in its slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        int slot = -1;
        if (tagText != null && isRoot && tagText.startsWith("layout")) {
            // The root always takes slot 0 here, while the runtime parses the number after the
            // last underscore of the tag.
            slot = 0;
        } else if (tagText != null && tagText.startsWith("binding_")) {
            slot = Integer.parseInt(tagText.substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includedNames = includes != null && slot >= 0 ? includes.layouts[slot] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = includedNames == null ? -1 : indexOfInclude(includedNames, child.getTag());
            // The same layout included several times fills its slots in order.
            while (include >= 0 && bindings[includes.indexes[slot][include]] != null
                    && nextInclude(includedNames, include) >= 0) {
                include = nextInclude(includedNames, include);
            }
            if (include >= 0) {
                int includedSlot = includes.indexes[slot][include];
                if (bindings[includedSlot] == null) {
                    // Only this one child is bound, while the runtime gathers the consecutive
                    // children of a merge-rooted include and binds them together through the
                    // View[] form.
                    bindings[includedSlot] = DataBindingUtil.bind(bindingComponent, child,
                            includes.layoutIds[slot][include]);
                }
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** The next index in {@code names} after {@code index} that names the same layout, or -1. */
    private static int nextInclude(String[] names, int index) {
        for (int i = index + 1; i < names.length; i++) {
            if (names[i].equals(names[index])) {
                return i;
            }
        }
        return -1;
    }

    /** Index in {@code names} of the layout whose root tag is {@code tag} ("layout/<name>_0"). */
    private static int indexOfInclude(String[] names, Object tag) {
        if (!(tag instanceof String)) {
            return -1;
        }
        String text = (String) tag;
        int slash = text.indexOf('/');
        if (!text.startsWith("layout") || slash < 0 || !text.endsWith("_0")) {
            return -1;
        }
        String name = text.substring(slash + 1, text.length() - 2);
        for (int i = 0; i < names.length; i++) {
            if (name.equals(names[i])) {
                return i;
            }
        }
        return -1;
    }

    /** Which layouts a binding includes: per parent slot, their names, slots and layout ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
