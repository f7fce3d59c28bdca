/*
 * Answers whether the profile's safer-sex-practices value equals a given option. With no profile
 * nothing matches, and a null value counts as UNSPECIFIED.
 */
package app.viewmodel;

import android.view.View;

import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.enums.SaferSexPracticesEnum;

public class HeaderViewModel {

    private MyProfile profile;

    public HeaderViewModel(MyProfile profile) {
        this.profile = profile;
    }


    public boolean matches(SaferSexPracticesEnum type) {
        if(profile == null){
            return false;
        }
        if(type == SaferSexPracticesEnum.UNSPECIFIED && profile.getSaferSexPractices() == null){
            return true;
        }
        // The null check comes first so that equals is only called on a stored value.
        return profile.getSaferSexPractices() != null && profile.getSaferSexPractices().equals(type);
    }

    public void onOptionClick(View view, SaferSexPracticesEnum type) {
        throw null;
    }
}
