/*
 * Wraps one saved phrase string that Gson writes under the JSON key phrase.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SavedPhraseSEntity {
    @Expose
    @SerializedName("phrase")
    private String mSavedPhrase;

    public SavedPhraseSEntity(String savedPhrase) {
        mSavedPhrase = savedPhrase;
    }

    public String getSavedPhrase() {
        return mSavedPhrase;
    }

    public void setSavedPhrase(String savedPhrase) {
        mSavedPhrase = savedPhrase;
    }
}
