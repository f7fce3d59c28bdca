/*
 * Base of every notification: a key, a type, a sent date, and unseen and unread flags, plus static
 * helpers that map types to and from lowercase strings. Subclasses either pass a fixed type to the
 * full constructor or call setType after the empty one, then add their own payload fields.
 * stringToType and typeToString mirror each other for every type except ADS and NONE, which both
 * map to "none"; "none" maps back to NONE.
 */
package com.selvevan.grizzly.entity.notifications;

import java.util.Date;

public class NotificationEntity {

    /**
     * NONE is the fallback for null or unknown type strings, and the type of an entity built with
     * the empty constructor.
     */
    public enum NotificationsType {
        NEWPHOTO,
        FEELINGS,
        INSTAGRAM,
        RELATIONSHIP,
        PHOTOREJECTION,
        REMOTE,
        DISCOUNT,
        PREMIUM,
        POWERLIKE,
        LOCATION,
        FEATURED_EXPIRATION,
        BIRTHDAY,
        PROFILE_VERIFICATION,
        MARKET,
        ADS,
        NONE
    }

    private String mKey;
    private NotificationsType mType;
    private Date mSentDate;
    /**
     * Boxed Booleans, but every constructor assigns them and the setters take primitives, so
     * isUnread and isUnseen always unbox a non-null value.
     */
    private Boolean mUnseen;
    private Boolean mUnread;

    public NotificationEntity() {
        mKey = null;
        mType = NotificationsType.NONE;
        mUnread = mUnseen = false;
        mSentDate = null;
    }

    /**
     * Matches case-insensitively, so "Feelings" and "FEELINGS" both give FEELINGS. Null or any
     * unlisted string, including "ads" and "none", gives NONE. "photoverification" maps to
     * PROFILE_VERIFICATION.
     */
    public static NotificationsType stringToType( String value ) {
        if( value == null ) return NotificationsType.NONE;
        else if( value.equalsIgnoreCase( "feelings" ) ) return NotificationsType.FEELINGS;
        else if( value.equalsIgnoreCase( "instagram" ) ) return NotificationsType.INSTAGRAM;
        else if( value.equalsIgnoreCase( "newphoto" ) ) return NotificationsType.NEWPHOTO;
        else if( value.equalsIgnoreCase( "relationship" ) ) return NotificationsType.RELATIONSHIP;
        else if( value.equalsIgnoreCase( "photorejection" ) ) return NotificationsType.PHOTOREJECTION;
        else if( value.equalsIgnoreCase( "remote" ) ) return NotificationsType.REMOTE;
        else if( value.equalsIgnoreCase( "discount" ) ) return NotificationsType.DISCOUNT;
        else if( value.equalsIgnoreCase( "premium" ) ) return NotificationsType.PREMIUM;
        else if( value.equalsIgnoreCase( "powerlike" ) ) return NotificationsType.POWERLIKE;
        else if( value.equalsIgnoreCase( "location" ) ) return NotificationsType.LOCATION;
        else if( value.equalsIgnoreCase( "featuredexpiration" ) ) return NotificationsType.FEATURED_EXPIRATION;
        else if( value.equalsIgnoreCase( "birthday" ) ) return NotificationsType.BIRTHDAY;
        else if( value.equalsIgnoreCase( "photoverification" ) ) return NotificationsType.PROFILE_VERIFICATION;
        else if( value.equalsIgnoreCase( "market" ) ) return NotificationsType.MARKET;
        return NotificationsType.NONE;
    }

    /**
     * Returns lowercase strings that stringToType accepts back, while ADS, NONE and null all fall
     * through to "none". For example, PROFILE_VERIFICATION gives "photoverification", which
     * stringToType turns back into PROFILE_VERIFICATION.
     */
    public static String typeToString( NotificationsType value ) {
        if( value == NotificationsType.FEELINGS ) return "feelings";
        else if( value == NotificationsType.INSTAGRAM ) return "instagram";
        else if( value == NotificationsType.NEWPHOTO ) return "newphoto";
        else if( value == NotificationsType.RELATIONSHIP ) return "relationship";
        else if( value == NotificationsType.PHOTOREJECTION ) return "photorejection";
        else if( value == NotificationsType.REMOTE ) return "remote";
        else if( value == NotificationsType.DISCOUNT ) return "discount";
        else if( value == NotificationsType.PREMIUM ) return "premium";
        else if( value == NotificationsType.POWERLIKE ) return "powerlike";
        else if( value == NotificationsType.LOCATION ) return "location";
        else if( value == NotificationsType.FEATURED_EXPIRATION ) return "featuredexpiration";
        else if( value == NotificationsType.BIRTHDAY ) return "birthday";
        else if( value == NotificationsType.PROFILE_VERIFICATION ) return "photoverification";
        else if( value == NotificationsType.MARKET ) return "market";
        return "none";
    }

    public String getKey() {
        return mKey;
    }

    public Date getSentDate() {
        return mSentDate;
    }

    public NotificationsType getType() {
        return mType;
    }

    public boolean isUnread() {
        return mUnread;
    }

    public boolean isUnseen() {
        return mUnseen;
    }

    public void setKey( String key) {
        this.mKey = key;
    }

    public void setSentDate( Date sentDate ) {
        this.mSentDate = sentDate;
    }

    public void setType( NotificationsType type) {
        this.mType = type;
    }

    public void setUnread( boolean unread ) {
        this.mUnread = unread;
    }

    /**
     * Sets the unseen flag read by isUnseen.
     */
    public void setUnseed( boolean unseen ) {
        this.mUnseen = unseen;
    }

    /**
     * Full constructor used by subclasses, each passing its own fixed type. The type argument is
     * stored as given, including null.
     */
    public NotificationEntity(String key, NotificationsType type, Date sentDate, boolean unread, boolean unseen) {
        this.mKey = key;
        this.mType = type;
        this.mUnread = unread;
        this.mUnseen = unseen;
        this.mSentDate = sentDate;
    }

}
