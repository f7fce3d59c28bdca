/*
 * Decides whether the held profile's relationship status falls into a requested status group, and
 * a missing profile never matches any status.
 */
package app.viewmodel;

import android.view.View;

import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.enums.RelationshipStatusEnum;

public class DataModel {
    private MyProfile profile;

    public boolean matchesStatus(RelationshipStatusEnum status) {
        if (profile == null) return false;
        // UNSPECIFIED also matches a profile whose status was never set (null), so unset and
        // explicitly unspecified profiles land in the same group.
        if (status == RelationshipStatusEnum.UNSPECIFIED && (profile.getRelationshipStatus() == null || profile.getRelationshipStatus() == RelationshipStatusEnum.UNSPECIFIED))
            return true;
        // OTHER is a catch-all group: it matches OTHER itself plus each listed partnered, married
        // or formerly partnered status, so a MARRIED profile matches both OTHER and MARRIED.
        if(status == RelationshipStatusEnum.OTHER){
            return profile.getRelationshipStatus() == status ||
                    profile.getRelationshipStatus() == RelationshipStatusEnum.IN_RELATIONSHIP ||
                    profile.getRelationshipStatus() == RelationshipStatusEnum.OPEN_RELATIONSHIP ||
                    profile.getRelationshipStatus() == RelationshipStatusEnum.COMPLICATED ||
                    profile.getRelationshipStatus() == RelationshipStatusEnum.DATING ||
                    profile.getRelationshipStatus() == RelationshipStatusEnum.ENGAGED ||
                    profile.getRelationshipStatus() == RelationshipStatusEnum.MARRIED ||
                    profile.getRelationshipStatus() == RelationshipStatusEnum.IN_A_POLYAMOROUS_RELATIONSHIP ||
                    profile.getRelationshipStatus() == RelationshipStatusEnum.WIDOWED ||
                    profile.getRelationshipStatus() == RelationshipStatusEnum.SEPARATED ||
                    profile.getRelationshipStatus() == RelationshipStatusEnum.DIVORCED;
        }
        // Every remaining requested status needs an exact enum match with the profile's status.
        return profile.getRelationshipStatus() == status;
    }

    public void bindStatus(View view, RelationshipStatusEnum status) {
        throw null;
    }
}
