package com.selvevan.grizzly.entity.request;

import json.Exposed;
import json.JsonFieldName;

import java.util.List;

/**
 * The list is stored by reference and written as "phrases", so later changes by the caller show up
 * in the output.
 */
public class SavedPhrasesSEntity {
    @Exposed
    @JsonFieldName("phrases")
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
