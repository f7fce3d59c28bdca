/*
 * Chat message that carries one of six fixed emoticons and is tagged MessageType.EMOJI. Each
 * EmoticonMessageType constant pairs a wire key with a drawable and two string resources, one for
 * the sender's side and one for the other side. The entity keeps only the resolved constant.
 * Incoming messages are built from the key string through EmoticonMessageType.get. Locally
 * composed messages pass the constant directly and leave key and sent date null.
 */
package com.selvevan.grizzly.entity.messaging.message;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;

import java.util.Date;

public class EmoticonMessageEntity extends MessageEntity {

    public enum EmoticonMessageType {
        FIRE("fire_icon2", R.drawable.fire_icon2, R.string.fire_other_message, R.string.fire_self_message),
        WINK("closeEye", R.drawable.closeeye, R.string.wink_other_message, R.string.wink_self_message),
        DEVIL("angry", R.drawable.angry, R.string.devil_other_message, R.string.devil_self_message),
        BLUSH("chink", R.drawable.chink, R.string.blush_other_message, R.string.blush_self_message),
        SMILEY("smile2", R.drawable.smile2, R.string.smiley_other_message, R.string.smiley_self_message),
        LOVE("LoveEye", R.drawable.loveeye, R.string.in_love_other_message, R.string.in_love_self_message);

        /**
         * Compares keys case-insensitively, one constant at a time, so "loveeye" and "LOVEEYE"
         * both give LOVE. Null or an unmatched key returns null rather than a fallback constant,
         * so callers must handle a missing type.
         */
        public static EmoticonMessageType get(String key) {
            if (key == null) {
                return null;
            }

            for (EmoticonMessageType type : values()) {
                if (type.getKey().equalsIgnoreCase(key)) {
                    return type;
                }
            }

            return null;
        }

        private final String mKey;
        private final int mResId;
        private final int mOtherMessageId;
        private final int mSelfMessageId;
        /**
         * Holds the text of the self-side string resource, cached once per constant; only the
         * resource id of the other-side text is kept.
         */
        private final String messageText;

        EmoticonMessageType(String key, int resId, int otherMessageId, int selfMessageId) {
            mKey = key;
            mResId = resId;
            mOtherMessageId = otherMessageId;
            mSelfMessageId = selfMessageId;
            // The text is resolved once, when the enum class is first initialised.
            // GrizzlyApplication.getAppContext() must therefore already return a context by then, and
            // the cached string keeps the language that was active at that moment.
            messageText = GrizzlyApplication.getAppContext().getString(mSelfMessageId);
        }

        public String getKey() {
            return mKey;
        }

        public String getMessageText() {
            return messageText;
        }

        public int getOtherMessageId() {
            return mOtherMessageId;
        }

        public int getResId() {
            return mResId;
        }

        public int getSelfMessageId() {
            return mSelfMessageId;
        }
    }

    private EmoticonMessageType mEmoticonMessageType;

    public EmoticonMessageEntity(String key, Date sentDate, long senderId, String emoticon) {
        super(key, MessageType.EMOJI, sentDate, senderId);

        // An unknown or null emoticon key leaves the type null, because get has no fallback
        // constant.
        mEmoticonMessageType = EmoticonMessageType.get(emoticon);

    }

    public EmoticonMessageType getEmoticonType() {
        return mEmoticonMessageType;
    }

    public void setEmoticonType(EmoticonMessageType emoticonType) {
        this.mEmoticonMessageType = emoticonType;
    }

    /**
     * For a message composed on this device: key and sent date stay null until they are set later.
     */
    public EmoticonMessageEntity(long senderId, EmoticonMessageType emoticonMessageType) {
        super(null, MessageEntity.MessageType.EMOJI, null, senderId);
        mEmoticonMessageType = emoticonMessageType;
    }
}
