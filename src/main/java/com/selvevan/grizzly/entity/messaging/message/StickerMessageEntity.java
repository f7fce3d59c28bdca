/*
 * Sticker message of type MessageType.STICKER that stores one of six StickerMessageType constants,
 * each pairing a lowercase wire key with a drawable resource. The type is either parsed from a
 * string by StickerMessageType.get or passed in directly. The two-argument constructor leaves key
 * and sent date null for local composition.
 */
package com.selvevan.grizzly.entity.messaging.message;

import com.selvevan.grizzly.R;

import java.util.Date;

public class StickerMessageEntity extends MessageEntity {

    public enum StickerMessageType {
        BEAR("bear", R.drawable.sticker_bear),
        LAUGH("laugh", R.drawable.sticker_laugh),
        SMILE("smile", R.drawable.sticker_smile),
        FIRE("fire", R.drawable.sticker_fire),
        LOVE("love", R.drawable.sticker_love),
        IDEA("idea", R.drawable.sticker_idea);

        /**
         * Compares keys case-insensitively, so "BEAR" gives BEAR. Null or an unmatched key such as
         * "heart" returns null, so getStickerType can return null.
         */
        public static StickerMessageType get(String key) {
            if (key == null) {
                return null;
            }

            for (StickerMessageType type : values()) {
                if (type.getKey().equalsIgnoreCase(key)) {
                    return type;
                }
            }

            return null;
        }

        private String mKey;
        private int mResId;

        StickerMessageType(String key, int resId) {
            mKey = key;
            mResId = resId;
        }

        public String getKey() {
            return mKey;
        }

        public int getResId() {
            return mResId;
        }
    }

    private StickerMessageType mStickerType;

    public StickerMessageEntity(String key, Date sentDate, long senderId, String sticker) {
        super(key, MessageType.STICKER, sentDate, senderId);

        // An unknown sticker key leaves the type null rather than failing.
        mStickerType = StickerMessageType.get(sticker);
    }

    public StickerMessageEntity(String key, Date sentDate, long senderId, StickerMessageType stickerType) {
        super(key, MessageType.STICKER, sentDate, senderId);

        mStickerType = stickerType;
    }

    public StickerMessageType getStickerType() {
        return mStickerType;
    }

    public void setStickerType(StickerMessageType stickerType) {
        mStickerType = stickerType;
    }

    public StickerMessageEntity(long senderId, StickerMessageType stickerType) {
        super(null, MessageType.STICKER, null, senderId);

        mStickerType = stickerType;
    }
}
