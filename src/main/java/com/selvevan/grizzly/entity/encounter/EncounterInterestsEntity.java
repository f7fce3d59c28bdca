package com.selvevan.grizzly.entity.encounter;

import Y9.a_2;
import Y9.c_2;

import java.util.List;

import org.parceler.Parcel;

/**
 * Both lists stay null when their keys are missing, and the Parcelable keeps null apart from an
 * empty list.
 */
@Parcel
public class EncounterInterestsEntity {

    @c_2("in_common")
    @a_2
    private List<String> mInCommon;

    @c_2("different")
    @a_2
    private List<String> mDifferent;

    public List<String> getDifferent() {
        return mDifferent;
    }

    public List<String> getInCommon() {
        return mInCommon;
    }

    public void setDifferent(List<String> different) {
        mDifferent = different;
    }

    public void setInCommon(List<String> inCommon) {
        mInCommon = inCommon;
    }

}
