/*
 * Gson-mapped result pairing a numeric score with a list of reason strings, read from the "score"
 * and "reasons" keys. The score stays 0 and the list null when the JSON omits them.
 */
package com.selvevan.grizzly.entity.myprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RiskAnalysis {
    @Expose
    @SerializedName("reasons")
    private ArrayList<String> reasons;

    @Expose
    @SerializedName("score")
    private float score;


    public ArrayList<String> getReasons() {
        return reasons;
    }

    public float getScore() {
        return score;
    }

    public void setReasons(ArrayList<String> mReasonsList) {
        this.reasons = mReasonsList;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
