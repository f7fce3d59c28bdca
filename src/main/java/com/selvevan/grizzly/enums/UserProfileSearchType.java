/*
 * Classifies a profile search query as a numeric ID or a username.
 */
package com.selvevan.grizzly.enums;

import androidx.annotation.NonNull;

public enum UserProfileSearchType {

    ID,
    USERNAME;

    public static final String REGEX_ONLY_DIGITS = "^[0-9]+$";

    /**
     * "1234" gives ID. "user1" or an empty string gives USERNAME, since the pattern requires at
     * least one digit and nothing else.
     */
    public static UserProfileSearchType getSearchTypeByQuery(@NonNull String query) {
        return query.matches(REGEX_ONLY_DIGITS) ? ID : USERNAME;
    }

    public static String getValueForType(@NonNull UserProfileSearchType userProfileSearchType) {
        return userProfileSearchType == ID ? "id" : "username";
    }

}
