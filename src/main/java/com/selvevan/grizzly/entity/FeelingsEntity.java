/*
 * Represents a user's mood as a comment plus a FeelingEnum value, and converts between that enum
 * and mood strings. stringToType matches text case-insensitively and falls back to NONE, while
 * typeToString writes one fixed spelling per value. A round trip therefore normalizes case:
 * "HAPPY" becomes HAPPY and then "happy".
 */
package com.selvevan.grizzly.entity;

public class FeelingsEntity {

    private String mComment;
    private FeelingEnum mMoodType;

    /**
     * An empty feeling: no comment and NONE, the same mood a null or unknown mood string produces.
     */
    public FeelingsEntity() {
        mComment = null;
        mMoodType = FeelingEnum.NONE;
    }

    /**
     * Parses the mood text through stringToType, so an unrecognized string never fails and just
     * yields NONE.
     */
    public FeelingsEntity(String comment, String moodType) {
        mComment = comment;
        mMoodType = stringToType(moodType);
    }

    /**
     * Checks each known word in turn with equalsIgnoreCase, so "lonely", "Lonely" and "LONELY" all
     * give LONELY. Surrounding spaces are not trimmed, so " sad" gives NONE.
     */
    public static FeelingEnum stringToType(String mood) {
        // A null mood is handled first so the equalsIgnoreCase calls below never run on null.
        if (mood == null) {
            return FeelingEnum.NONE;
        } else if (mood.equalsIgnoreCase("Fabulous")) {
            return FeelingEnum.FABULOUS;
        } else if (mood.equalsIgnoreCase("Horny")) {
            return FeelingEnum.HORNY;
        } else if (mood.equalsIgnoreCase("Lonely")) {
            return FeelingEnum.LONELY;
        } else if (mood.equalsIgnoreCase("happy")) {
            return FeelingEnum.HAPPY;
        } else if (mood.equalsIgnoreCase("sad")) {
            return FeelingEnum.SAD;
        } else if (mood.equalsIgnoreCase("loved")) {
            return FeelingEnum.LOVED;
        } else if (mood.equalsIgnoreCase("wonderful")) {
            return FeelingEnum.WONDERFUL;
        } else if (mood.equalsIgnoreCase("excited")) {
            return FeelingEnum.EXCITED;
        } else if (mood.equalsIgnoreCase("blessed")) {
            return FeelingEnum.BLESSED;
        } else if (mood.equalsIgnoreCase("tired")) {
            return FeelingEnum.TIRED;
        } else if (mood.equalsIgnoreCase("perplexed")) {
            return FeelingEnum.PERPLEXED;
        } else if (mood.equalsIgnoreCase("crappy")) {
            return FeelingEnum.CRAPPY;
        } else if (mood.equalsIgnoreCase("challenged")) {
            return FeelingEnum.CHALLENGED;
        } else if (mood.equalsIgnoreCase("lazy")) {
            return FeelingEnum.LAZY;
        } else {
            return FeelingEnum.NONE;
        }
    }

    /**
     * The first three values come back capitalized and the rest lowercase; stringToType accepts
     * either spelling since it ignores case.
     */
    public static String typeToString(FeelingEnum mMoodType) {
        if (mMoodType == FeelingEnum.FABULOUS) {
            return "Fabulous";
        } else if (mMoodType == FeelingEnum.HORNY) {
            return "Horny";
        } else if (mMoodType == FeelingEnum.LONELY) {
            return "Lonely";
        } else if (mMoodType == FeelingEnum.HAPPY) {
            return "happy";
        } else if (mMoodType == FeelingEnum.SAD) {
            return "sad";
        } else if (mMoodType == FeelingEnum.LOVED) {
            return "loved";
        } else if (mMoodType == FeelingEnum.WONDERFUL) {
            return "wonderful";
        } else if (mMoodType == FeelingEnum.EXCITED) {
            return "excited";
        } else if (mMoodType == FeelingEnum.BLESSED) {
            return "blessed";
        } else if (mMoodType == FeelingEnum.TIRED) {
            return "tired";
        } else if (mMoodType == FeelingEnum.PERPLEXED) {
            return "perplexed";
        } else if (mMoodType == FeelingEnum.CRAPPY) {
            return "crappy";
        } else if (mMoodType == FeelingEnum.CHALLENGED) {
            return "challenged";
        } else if (mMoodType == FeelingEnum.LAZY) {
            return "lazy";
        } else {
            return "None";
        }
    }


    public String getComment() {
        return mComment;
    }

    public FeelingEnum getMoodType() {
        return mMoodType;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public void setMoodType(FeelingEnum moodType) {
        mMoodType = moodType;
    }

    /**
     * Declaration order differs from the order of the checks above and is not used by either
     * conversion.
     */
    public enum FeelingEnum {
        LONELY,
        HORNY,
        FABULOUS,
        HAPPY,
        SAD,
        LOVED,
        WONDERFUL,
        EXCITED,
        BLESSED,
        TIRED,
        PERPLEXED,
        CRAPPY,
        CHALLENGED,
        LAZY,
        NONE
    }
}
