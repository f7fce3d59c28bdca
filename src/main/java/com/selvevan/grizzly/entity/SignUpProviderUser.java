/*
 * Pairs a sign-up provider name with its access token. Both are set only in the constructor and no
 * setter exists, so an instance does not change after creation.
 */
package com.selvevan.grizzly.entity;

public class SignUpProviderUser {

    private final String mAccessToken;
    private String mProvider;


    public SignUpProviderUser(String provider, String accessToken) {
        mProvider = provider;
        mAccessToken = accessToken;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getProvider() {
        return mProvider;
    }


}
