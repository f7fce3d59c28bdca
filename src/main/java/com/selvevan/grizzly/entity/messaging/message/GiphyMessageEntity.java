/*
 * GIF message that holds an id, a URL and a pixel size. The full constructor tags it
 * MessageType.GIPHY. The no-arg constructor plus setters fills it field by field instead.
 */
package com.selvevan.grizzly.entity.messaging.message;

import java.util.Date;

public class GiphyMessageEntity extends MessageEntity {
    private long mGiphyWidth;
    private long mGiphyHeight;
    private String mGiphyId;
    private String mGiphyUrl;

    public GiphyMessageEntity() {
        // The negation is done in int arithmetic and wraps back to Integer.MIN_VALUE, so both
        // sizes start at -2147483648 once widened to long.
        mGiphyWidth = -Integer.MIN_VALUE;
        mGiphyHeight = -Integer.MIN_VALUE;
    }


    public long getGiphyHeight() {
        return mGiphyHeight;
    }

    public String getGiphyId() {
        return mGiphyId;
    }

    public String getGiphyUrl() {
        return mGiphyUrl;
    }

    public long getGiphyWidth() {
        return mGiphyWidth;
    }

    public void setGiphyHeight(long mGiphyHeight) {
        this.mGiphyHeight = mGiphyHeight;
    }

    public void setGiphyId(String mGiphyId) {
        this.mGiphyId = mGiphyId;
    }

    public void setGiphyUrl(String mGiphyUrl) {
        this.mGiphyUrl = mGiphyUrl;
    }

    public void setGiphyWidth(long mGiphyWidth) {
        this.mGiphyWidth = mGiphyWidth;
    }

    /**
     * Width and height are stored as given, with no range check.
     */
    public GiphyMessageEntity(String key, Date sentDate, long senderId, String giphyId, String giphyUrl, long giphyWidth, long giphyHeight) {
        super(key, MessageType.GIPHY, sentDate, senderId);

        mGiphyId = giphyId;
        mGiphyUrl = giphyUrl;
        mGiphyWidth = giphyWidth;
        mGiphyHeight = giphyHeight;
    }
}
