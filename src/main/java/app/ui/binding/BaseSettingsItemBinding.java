/*
 * Abstract binding for a settings row made of five text views and a material switch. The inflate
 * methods build the row from its layout resource and return it as this type, and
 * SettingsSwitchItemBinding is a concrete subclass that hands in the views by index.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

public abstract class BaseSettingsItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView detailView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final MaterialSwitch enabledSwitch;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * Argument order differs from field order, and subclasses must pass views exactly as detail,
     * label, subtitle, title, description, switch; swapping two TextView arguments still compiles
     * but wires the wrong views.
     */
    protected BaseSettingsItemBinding(Object bindingComponent, View root, int localFieldCount, TextView detailView, TextView labelView, TextView subtitleView, TextView titleView, TextView descriptionView, MaterialSwitch enabledSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.detailView = detailView;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.enabledSwitch = enabledSwitch;
    }

    @NonNull
    public static BaseSettingsItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BaseSettingsItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // With attachToParent true the inflated row is added to parent; with false, parent only
        // supplies layout parameters.
        return (BaseSettingsItemBinding) ViewDataBinding.inflateInternal(inflater, 2131624400, parent, attachToParent, bindingComponent);
    }
}
