/*
 * Request body that sends the profile about text and an optional reward signature. It also sends
 * the device's GMT offset and locale, and inherits the device and location fields from
 * BaseInfoEntity, all serialized by reflection.
 */
package com.selvevan.grizzly.entity.request;

import app.util.AppUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class AboutSEntity extends BaseInfoEntity {

    @Expose
    @SerializedName("about")
    private String mAbout;

    @Expose
    @SerializedName("reward_sig")
    private String mRewardSig;

    /**
     * Read from AppUtils.getTimeZoneOffset() once, when the object is built; later time zone
     * changes are not seen unless setGmt_offset is called.
     */
    @Expose
    @SerializedName("gmt_offset")
    private int gmt_offset = AppUtils.getTimeZoneOffset();

    /**
     * The default locale string at construction, for example en_US for English in the United
     * States.
     */
    @Expose
    @SerializedName("locale")
    private String locale = Locale.getDefault().toString();

    public AboutSEntity(String about, String rewardSig) {
        mAbout = about;
        mRewardSig = rewardSig;
    }

    public String getAbout() {
        return mAbout;
    }

    public int getGmt_offset() {
        return gmt_offset;
    }

    public String getLocale() {
        return locale;
    }

    public String getRewardSig() {
        return mRewardSig;
    }

    public void setAbout(String about) {
        mAbout = about;
    }

    public void setGmt_offset(int gmt_offset) {
        this.gmt_offset = gmt_offset;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setRewardSig(String rewardSig) {
        mRewardSig = rewardSig;
    }

}
