/*
 * Message of type MessageType.SYSTEM whose subtype tells whether access to private photos was
 * granted or revoked. The subtype is parsed from its wire key or passed in directly.
 */
package com.selvevan.grizzly.entity.messaging.message;

import java.util.Date;

public class SystemMessageEntity extends MessageEntity {
    public enum SystemMessageType {
        PRIVATE_PHOTOS_ACCESS_GRANTED("private_photos_access_granted"),
        PRIVATE_PHOTOS_ACCESS_REVOKED("private_photos_access_revoked"),
        NONE("none");

        /**
         * Null and unmatched keys both fall back to NONE, so after the string constructor
         * mSystemType is non-null. For example, "PRIVATE_PHOTOS_ACCESS_GRANTED" matches ignoring
         * case, while "access_granted" gives NONE.
         */
        public static SystemMessageType get(String key) {
            if (key == null) {
                return NONE;
            }

            for (SystemMessageType type : values()) {
                if (type.getKey().equalsIgnoreCase(key)) {
                    return type;
                }
            }

            return NONE;
        }

        private String key;

        SystemMessageType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    private SystemMessageType mSystemType;

    public SystemMessageEntity(String key, Date sentDate, long senderId, String systemType) {
        super(key, MessageType.SYSTEM, sentDate, senderId);

        mSystemType = SystemMessageType.get(systemType);
    }

    public SystemMessageType getSystemType() {
        return mSystemType;
    }

    public void setSystemType(SystemMessageType systemType) {
        mSystemType = systemType;
    }

    /**
     * Stores the argument as is, so passing null leaves the subtype null.
     */
    public SystemMessageEntity(String key, Date sentDate, long senderId, SystemMessageType type) {
        super(key, MessageType.SYSTEM, sentDate, senderId);

        mSystemType = type;
    }
}
