/*
 * Text message of type MessageType.TEXT with a body and a spam flag.
 */
package com.selvevan.grizzly.entity.messaging.message;

import java.util.Date;

public class TextMessageEntity extends MessageEntity {
    private String mText;
    private boolean mSpam;

    public TextMessageEntity(String key, Date sentDate, long senderId, String text, boolean isSpam) {
        super(key, MessageType.TEXT, sentDate, senderId);

        mText = text;
        mSpam = isSpam;
    }

    public String getText() {
        return mText;
    }

    public boolean isSpam() {
        return mSpam;
    }

    public void setSpam(boolean spam) {
        mSpam = spam;
    }

    public void setText(String text) {
        mText = text;
    }

    /**
     * Local-composition form: key and sent date are null and the spam flag is false.
     */
    public TextMessageEntity(long senderId, String mText) {
        super(null, MessageType.TEXT, null, senderId);

        this.mText = mText;
        this.mSpam = false;
    }
}
