/*
 * Wraps a list of saved phrases that Gson writes as a JSON array under phrases; the list is kept
 * by reference, not copied.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SavedPhrasesSEntity {
    @Expose
    @SerializedName("phrases")
    private List<String> mSavedPhrases;

    public SavedPhrasesSEntity(List<String> savedPhrases) {
        mSavedPhrases = savedPhrases;
    }

    public List<String> getSavedPhrases() {
        return mSavedPhrases;
    }

    public void setSavedPhrases(List<String> savedPhrases) {
        mSavedPhrases = savedPhrases;
    }
}
