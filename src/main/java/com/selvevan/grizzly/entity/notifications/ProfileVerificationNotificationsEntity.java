/*
 * Holds a PROFILE_VERIFICATION notification whose status arrives as text and is turned into a
 * VerificationStatusType once, at construction; later changes go through the enum setter.
 */
package com.selvevan.grizzly.entity.notifications;

import java.util.Date;

public class ProfileVerificationNotificationsEntity extends NotificationEntity {
    private VerificationStatusType mStatus;

    public ProfileVerificationNotificationsEntity(String id, Date timestamp, boolean unreaded, boolean hidden, String status) {
        super(id, NotificationsType.PROFILE_VERIFICATION, timestamp, unreaded, hidden);
        mStatus = getVerificationStatusType(status);
    }

    /**
     * Matches ignoring case, so "Approved" gives APPROVED and "REJECTED" gives REJECTED; null is
     * treated as an empty string, and it and any other text give NONE.
     */
    private VerificationStatusType getVerificationStatusType(String status) {
        if (status == null) {
            status = "";
        }
        return status.equalsIgnoreCase("approved") ? VerificationStatusType.APPROVED : status.equalsIgnoreCase("rejected") ? VerificationStatusType.REJECTED : VerificationStatusType.NONE;
    }

    public VerificationStatusType getStatus() {
        return mStatus;
    }

    public void setStatus(VerificationStatusType status) {
        mStatus = status;
    }

    public enum VerificationStatusType {
        APPROVED, REJECTED, NONE
    }
}
