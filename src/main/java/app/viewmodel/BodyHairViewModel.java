/*
 * Answers whether the bound profile's body-hair value equals a given option, so a layout can mark
 * the chosen option. With no profile nothing matches, and UNSPECIFIED also matches a profile whose
 * value is null.
 */
package app.viewmodel;

import android.view.View;

import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.enums.BodyHairEnum;

public class BodyHairViewModel {

    private MyProfile profile;

    public BodyHairViewModel(MyProfile profile) {
        this.profile = profile;
    }


    public boolean matches(BodyHairEnum type) {
        if (profile == null) {
            return false;
        }
        // A null body-hair value counts as UNSPECIFIED, so an unset profile still has one option
        // marked.
        if (type == BodyHairEnum.UNSPECIFIED && (profile.getBodyHair() == null || profile.getBodyHair() == BodyHairEnum.UNSPECIFIED)) {
            return true;
        }
        return profile.getBodyHair() == type;
    }

    public void onOptionClick(View view, BodyHairEnum type) {
        throw null;
    }
}
