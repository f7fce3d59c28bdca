/*
 * Video message with a boxed id, a URL and an optional private flag. The five-argument constructor
 * tags it MessageType.VIDEO.
 */
package com.selvevan.grizzly.entity.messaging.message;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class VideoMessageEntity extends MessageEntity {
    /**
     * Gson maps this field to the JSON name "private"; it stays null unless set.
     */
    @SerializedName("private")
    private Boolean mPrivate;
    private Long mVideoId;
    private String mVideoUrl;

    public VideoMessageEntity() {
        // The id starts at Long.MAX_VALUE rather than null. The five-argument constructor can
        // still store a null id.
        mVideoId = Long.MAX_VALUE;
    }


    public Boolean getPrivate() {
        return mPrivate;
    }

    public Long getVideoId() {
        return mVideoId;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setPrivate(Boolean aPrivate) {
        mPrivate = aPrivate;
    }

    public void setVideoId(Long videoId) {
        mVideoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }

    public VideoMessageEntity(String key, Date sentDate, long senderId, Long videoId, String videoUrl) {
        super(key, MessageType.VIDEO, sentDate, senderId);

        mVideoUrl = videoUrl;
        mVideoId = videoId;
    }

    /**
     * The primitive videoId is autoboxed to Long, so this form never stores a null id.
     */
    public VideoMessageEntity(String key, Date sentDate, long senderId, long videoId, String videoUrl, Boolean isPrivate) {
        super(key, MessageType.SNAP, sentDate, senderId);

        mVideoId = videoId;
        mVideoUrl = videoUrl;
        mPrivate = isPrivate;
    }
}
