/*
 * Holds ten on/off notification preferences as a data-binding observable. Each setter stores its
 * flag and then calls notifyPropertyChanged with a fixed integer id, so any bound view listening
 * for that id re-reads the value. The copy constructor and cloneInstance give an independent
 * snapshot. Because equals and hashCode cover all ten flags, a snapshot can be compared with the
 * live object to tell whether anything changed.
 */
package com.selvevan.grizzly.entity.myprofile;

import androidx.annotation.Keep;

import androidx.databinding.BaseObservable;

@Keep
public class NotificationSettingsEntity extends BaseObservable {

    private boolean text;
    private boolean remote;
    private boolean relationship;
    private boolean photo;
    private boolean instagram;
    private boolean feeling;
    private boolean location;
    private boolean birthday;
    private boolean market;
    private boolean shoutout;

    public NotificationSettingsEntity() {

    }

    /**
     * Copies every flag from the given entity. A null argument leaves all ten flags false, the
     * same as the empty constructor. The copy is a separate observable, so later setter calls on
     * either object notify only that object's listeners.
     */
    public NotificationSettingsEntity(NotificationSettingsEntity entity) {
        if (entity != null) {
            text = entity.isText();
            remote = entity.isRemote();
            relationship = entity.isRelationship();
            photo = entity.isPhoto();
            instagram = entity.isInstagram();
            feeling = entity.isFeeling();
            location = entity.isLocation();
            birthday = entity.isBirthday();
            market = entity.isMarket();
            shoutout = entity.isShoutout();
        }
    }

    /**
     * Returns a field-by-field copy made by the copy constructor, so editing the copy never alters
     * this instance.
     */
    public NotificationSettingsEntity cloneInstance() {
        return new NotificationSettingsEntity(this);
    }

    /**
     * Equal only when all ten flags match. Using getClass rather than instanceof keeps a subclass
     * instance from equalling a plain one. Only the flags are compared, not anything held by the
     * observable base.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NotificationSettingsEntity that = (NotificationSettingsEntity) o;
        if (isFeeling() != that.isFeeling()) return false;
        if (isLocation() != that.isLocation()) return false;
        if (isInstagram() != that.isInstagram()) return false;
        if (isPhoto() != that.isPhoto()) return false;
        if (isRelationship() != that.isRelationship()) return false;
        if (isRemote() != that.isRemote()) return false;
        if (isText() != that.isText()) return false;
        if (isBirthday() != that.isBirthday()) return false;
        if (isMarket() != that.isMarket()) return false;
        return isShoutout() == that.isShoutout();
    }

    /**
     * Folds the flags in the same order as equals, each as 0 or 1 with multiplier 31, so equal
     * objects hash alike. For example, only shoutout true gives 1, only market true gives 31, and
     * all false gives 0; larger powers simply wrap on int overflow.
     */
    @Override
    public int hashCode() {
        int result = (isFeeling() ? 1 : 0);
        result = 31 * result + (isLocation() ? 1 : 0);
        result = 31 * result + (isInstagram() ? 1 : 0);
        result = 31 * result + (isPhoto() ? 1 : 0);
        result = 31 * result + (isRelationship() ? 1 : 0);
        result = 31 * result + (isRemote() ? 1 : 0);
        result = 31 * result + (isText() ? 1 : 0);
        result = 31 * result + (isBirthday() ? 1 : 0);
        result = 31 * result + (isMarket() ? 1 : 0);
        result = 31 * result + (isShoutout() ? 1 : 0);
        return result;
    }


    public boolean isBirthday() {
        return birthday;
    }

    public boolean isFeeling() {
        return feeling;
    }

    public boolean isInstagram() {
        return instagram;
    }

    public boolean isLocation() {
        return location;
    }

    public boolean isMarket() {
        return market;
    }

    public boolean isPhoto() {
        return photo;
    }

    public boolean isRelationship() {
        return relationship;
    }

    public boolean isRemote() {
        return remote;
    }

    public boolean isShoutout() {
        return shoutout;
    }


    public boolean isText() {
        return text;
    }

    /**
     * Each setter stores the value before notifying, so an observer triggered by the id already
     * sees the new flag. Every setter uses its own fixed id, and changing one would report the
     * change under a different property.
     */
    public void setBirthday(boolean birthday) {
        this.birthday = birthday;
        notifyPropertyChanged(1);
    }

    public void setFeeling(boolean feeling) {
        this.feeling = feeling;
        notifyPropertyChanged(9);
    }

    public void setInstagram(boolean instagram) {
        this.instagram = instagram;
        notifyPropertyChanged(13);
    }

    public void setLocation(boolean location) {
        this.location = location;
        notifyPropertyChanged(15);
    }

    public void setMarket(boolean market) {
        this.market = market;
        notifyPropertyChanged(16);
    }

    public void setPhoto(boolean photo) {
        this.photo = photo;
        notifyPropertyChanged(24);
    }

    public void setRelationship(boolean relationship) {
        this.relationship = relationship;
        notifyPropertyChanged(26);
    }

    public void setRemote(boolean remote) {
        this.remote = remote;
        notifyPropertyChanged(27);
    }

    public void setShoutout(boolean shoutout) {
        this.shoutout = shoutout;
        notifyPropertyChanged(28);
    }

    public void setText(boolean text) {
        this.text = text;
        notifyPropertyChanged(31);
    }

}
