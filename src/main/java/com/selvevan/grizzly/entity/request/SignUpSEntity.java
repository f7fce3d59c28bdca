/*
 * Builds the sign-up request body once, from the form's binding entity plus a device id and a
 * recaptcha token. There are no getters or setters, so every value is fixed in the constructor.
 * Besides copying form values, it derives the birthday text, the locale, a SHA-1 signature of the
 * email and the account type, and adds fixed device and version fields.
 */
package com.selvevan.grizzly.entity.request;

import app.util.AppUtils;
import app.util.DateFormatter;
import app.util.Logger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.selvevan.grizzly.entity.binding.SignUpBEntity;
import com.selvevan.grizzly.enums.TypeEnum;

import java.util.Locale;

public class SignUpSEntity {
    @Expose
    @SerializedName("gmt_offset")
    private final int gmt_offset = AppUtils.getTimeZoneOffset();
    @Expose
    @SerializedName("app_version")
    private final String appVersion = "4.27.1";

    @Expose
    @SerializedName("email")
    private final String mEmail;
    @Expose
    @SerializedName("password")
    private final String mPassword;
    @Expose
    @SerializedName("birthday")
    private final String mBirthday;
    @Expose
    @SerializedName("name")
    private final String mName;
    @Expose
    @SerializedName("about")
    private final String mAbout;
    @Expose
    @SerializedName("locale")
    private String mLocale;
    @Expose
    @SerializedName("sig")
    private String mSig;
    @Expose
    @SerializedName("device")
    private final String mDevice;
    @Expose
    @SerializedName("device_id")
    private final String mDeviceId;
    @Expose
    @SerializedName("type")
    private final String mType;
    @Expose
    @SerializedName("metric_units")
    private final Boolean mMetricUnits;
    @Expose
    @SerializedName("recaptcha_token")
    private final String mRecaptchaToken;

    public SignUpSEntity(final SignUpBEntity signUpBEntity, final String deviceId, final String recaptchaToken) {
        mEmail = signUpBEntity.getEmail();
        mPassword = signUpBEntity.getPassword();
        mBirthday = DateFormatter.formatDate(signUpBEntity.getBirthdayDate());
        mName = signUpBEntity.getFirstName();
        // getAbout must not return null, or trim throws. Trimming drops leading and trailing
        // whitespace before the text is sent.
        mAbout = signUpBEntity.getAbout().trim();

        final Locale locale = Locale.getDefault();
        // Locale.toString gives forms such as en_US; the null check guards the result of
        // getDefault.
        mLocale = locale != null ? locale.toString() : null;

        mSig = null;
        if (mEmail != null) {
            try {
                mSig = AppUtils.sha1Hex(mEmail.length() + "-" + mEmail);
            } catch (final Exception e) {
                Logger.error(e.toString());
            }
        }
        mDevice = "Android";
        mDeviceId = deviceId;

        // A missing type falls back to MISTER; the body carries the enum constant's name, not a
        // key.
        mType = signUpBEntity.getType() != null ? signUpBEntity.getType().name() : TypeEnum.MISTER.name();
        // Boxed Boolean, so a null from the form is kept and left out of the JSON under Gson's
        // default null handling.
        mMetricUnits = signUpBEntity.getMetricUnits();
        mRecaptchaToken = recaptchaToken;
    }
}
