/*
 * Records the type the user taps and compares types against the profile ProfileManager held when
 * the helper was built. That profile is read once in the constructor, so later profile changes are
 * not seen.
 */
package app.viewmodel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import app.realtime.ProfileManager;

import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.enums.TypeEnum;

public class TypeSelectionHelper {
    private final SelectionListener listener;
    private final MyProfile profile;
    private TypeEnum selectedType;

    public interface SelectionListener {
        void onSelected();
    }

    public TypeSelectionHelper(SelectionListener selectionListener) {
        this.listener = selectionListener;
        this.profile = ProfileManager.getInstance().getProfile();
    }

    private void setSelectedType(TypeEnum typeEnum) {
        this.selectedType = typeEnum;
    }

    public TypeEnum getSelectedType() {
        return this.selectedType;
    }

    public boolean matchesProfileType(TypeEnum typeEnum) {
        TypeEnum type;
        MyProfile myProfile = this.profile;
        // No profile, or a profile without a type, never matches.
        if (myProfile == null || (type = myProfile.getType()) == null) {
            return false;
        }
        return type.equals(typeEnum);
    }

    public void selectType(View view, TypeEnum typeEnum) {
        // The listener runs first, before any view changes or the new type is stored.
        this.listener.onSelected();
        // Only a RelativeLayout is handled: each direct CheckedTextView child is checked, nothing
        // is unchecked here, and any other view is left alone.
        if (view instanceof RelativeLayout) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View childAt = ((ViewGroup) view).getChildAt(i);
                if (childAt instanceof CheckedTextView) {
                    ((CheckedTextView) childAt).setChecked(true);
                }
            }
        }
        setSelectedType(typeEnum);
    }
}
