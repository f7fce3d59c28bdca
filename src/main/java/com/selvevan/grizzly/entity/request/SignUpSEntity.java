package com.selvevan.grizzly.entity.request;

import app.util.AppUtils;
import app.util.DateFormatter;
import app.util.Logger;
import app.util.SignatureUtils;

import json.Exposed;
import json.JsonFieldName;

import com.selvevan.grizzly.entity.binding.SignUpBEntity;
import com.selvevan.grizzly.enums.TypeEnum;

import java.util.Locale;

public class SignUpSEntity {
    @Exposed
    @JsonFieldName("gmt_offset")
    private final int gmt_offset = AppUtils.getTimeZoneOffset();
    @Exposed
    @JsonFieldName("app_version")
    private final String appVersion = "4.27.1";

    @Exposed
    @JsonFieldName("email")
    private final String mEmail;
    @Exposed
    @JsonFieldName("password")
    private final String mPassword;
    @Exposed
    @JsonFieldName("birthday")
    private final String mBirthday;
    @Exposed
    @JsonFieldName("name")
    private final String mName;
    @Exposed
    @JsonFieldName("about")
    private final String mAbout;
    @Exposed
    @JsonFieldName("locale")
    private String mLocale;
    @Exposed
    @JsonFieldName("sig")
    private String mSig;
    @Exposed
    @JsonFieldName("device")
    private final String mDevice;
    @Exposed
    @JsonFieldName("device_id")
    private final String mDeviceId;
    @Exposed
    @JsonFieldName("type")
    private final String mType;
    @Exposed
    @JsonFieldName("metric_units")
    private final Boolean mMetricUnits;
    @Exposed
    @JsonFieldName("recaptcha_token")
    private final String mRecaptchaToken;

    public SignUpSEntity(final SignUpBEntity signUpBEntity, final String deviceId, final String recaptchaToken) {
        mEmail = signUpBEntity.getEmail();
        mPassword = signUpBEntity.getPassword();
        mBirthday = DateFormatter.format(signUpBEntity.getBirthdayDate());
        mName = signUpBEntity.getFirstName();
        // getAbout() must be non-null, or trim throws NullPointerException.
        mAbout = signUpBEntity.getAbout().trim();

        final Locale locale = Locale.getDefault();
        // A missing default locale gives a null locale, not a failure.
        mLocale = locale != null ? locale.toString() : null;

        // With no email, or if signing fails, sig stays null and the error is only logged.
        mSig = null;
        if (mEmail != null) {
            try {
                mSig = SignatureUtils.sign(mEmail.length() + "-" + mEmail);
            } catch (final Exception e) {
                Logger.error(e.toString());
            }
        }
        mDevice = "Android";
        mDeviceId = deviceId;

        // A missing type falls back to MISTER.
        mType = signUpBEntity.getType() != null ? signUpBEntity.getType().name() : TypeEnum.MISTER.name();
        mMetricUnits = signUpBEntity.getMetricUnits();
        mRecaptchaToken = recaptchaToken;
    }
}
