package com.selvevan.grizzly.entity.request;

import json.Exposed;
import json.JsonFieldName;

/**
 * One phrase, written under "phrase".
 */
public class SavedPhraseSEntity {
    @Exposed
    @JsonFieldName("phrase")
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
