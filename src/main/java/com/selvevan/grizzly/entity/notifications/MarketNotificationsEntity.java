/*
 * Notification of type MARKET carrying a product id, two URL strings (photo and image), display
 * text and a list of MarketBoldRangesEntity values. Nothing is validated, so any field may be
 * null. The list is stored by reference, not copied, so later changes to the caller's list show
 * through getBoldRanges. Because photoUrl and imageUrl are adjacent String arguments of the
 * constructor, swapping them still compiles, so argument order must be kept.
 */
package com.selvevan.grizzly.entity.notifications;

import java.util.Date;
import java.util.List;

public class MarketNotificationsEntity  extends NotificationEntity {
    private String mProductId;
    private String mPhotoUrl;
    private String mImageUrl;
    private String mText;
    private List<MarketBoldRangesEntity> mBoldRanges;

    public MarketNotificationsEntity(String key, Date sentDate, boolean unread, boolean unseen, String productId, String photoUrl, String imageUrl, String text, List<MarketBoldRangesEntity> boldRangesEntities) {
        super( key, NotificationsType.MARKET, sentDate, unread, unseen);
        mProductId = productId;
        mPhotoUrl = photoUrl;
        mImageUrl = imageUrl;
        mText = text;
        mBoldRanges = boldRangesEntities;
    }

    public List<MarketBoldRangesEntity> getBoldRanges() {
        return mBoldRanges;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getText() {
        return mText;
    }

    public void setBoldRanges( List<MarketBoldRangesEntity> boldRanges ) {
        this.mBoldRanges = boldRanges;
    }

    public void setImageUrl( String imageUrl ) {
        this.mImageUrl = imageUrl;
    }

    public void setPhotoUrl( String photoUrl ) {
        this.mPhotoUrl = photoUrl;
    }

    public void setProductId( String productId ) {
        this.mProductId = productId;
    }

    public void setText( String text ) {
        this.mText = text;
    }
}
