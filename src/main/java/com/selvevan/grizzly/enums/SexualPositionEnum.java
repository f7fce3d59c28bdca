/*
 * Defines sexual positions, each with a key, a title, an icon and a priority from 1 (TOP) to 6
 * (SIDE). TOP_VERS and BOTTOM_VERS act as combined values. getActualSexualPositions leaves them
 * out of the selectable set. getPrioritySexualPositions collapses a list of chosen positions into
 * the single constant to show, using one of those combinations or else the lowest priority number.
 */
package com.selvevan.grizzly.enums;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public enum SexualPositionEnum {
    TOP("TOP", R.string.top, R.drawable.ic_top, 1),
    TOP_VERS("TOP_VERS", R.string.top_vers, R.drawable.ic_top_vers, 2),
    VERSATILE("VERSATILE", R.string.versatile, R.drawable.ic_versatile, 3),
    BOTTOM_VERS("BOTTOM_VERS", R.string.bot_vers, R.drawable.ic_bot_vers, 4),
    BOTTOM("BOTTOM", R.string.bottom, R.drawable.ic_bottom, 5),
    SIDE("SIDE", R.string.side, R.drawable.ic_side, 6);

    private final String key;
    private final int titleResId;
    private final int drawableResId;
    private final int priority;

    SexualPositionEnum(String key, int titleResId, int drawableResId, int priority) {
        this.key = key;
        this.titleResId = titleResId;
        this.drawableResId = drawableResId;
        this.priority = priority;
    }

    /**
     * Unlike the lookups that fall back to a default, null and unknown keys return null here, so
     * callers must handle a missing position.
     */
    public static SexualPositionEnum get(String key) {
        if (key == null) {
            return null;
        }

        for (SexualPositionEnum sexualPosition : SexualPositionEnum.values()) {
            if (sexualPosition.getKey().equalsIgnoreCase(key)) {
                return sexualPosition;
            }
        }

        return null;
    }

    /**
     * Yields TOP, VERSATILE, BOTTOM and SIDE, in declaration order.
     */
    public static List<SexualPositionEnum> getActualSexualPositions() {
        return Arrays.stream(SexualPositionEnum.values())
                .filter(sexualPosition -> sexualPosition != TOP_VERS && sexualPosition != BOTTOM_VERS)
                .collect(Collectors.toList());
    }

    /**
     * TOP with VERSATILE is checked first, so [TOP, BOTTOM, VERSATILE] gives TOP_VERS, and
     * [BOTTOM, VERSATILE] gives BOTTOM_VERS. Otherwise the smallest priority wins, so [SIDE,
     * BOTTOM] gives BOTTOM because 5 is less than 6. Null or empty input gives null.
     */
    public static SexualPositionEnum getPrioritySexualPositions(List<SexualPositionEnum> sexualPositions) {
        if (sexualPositions == null || sexualPositions.isEmpty()) {
            return null;
        }

        if (sexualPositions.contains(TOP) && sexualPositions.contains(VERSATILE)) {
            return TOP_VERS;
        }

        if (sexualPositions.contains(BOTTOM) && sexualPositions.contains(VERSATILE)) {
            return BOTTOM_VERS;
        }

        return Collections.min(sexualPositions, Comparator.comparingInt(SexualPositionEnum::getPriority));
    }

    @NonNull
    public String getDisplayString() {
        return GrizzlyApplication.getAppContext().getString(titleResId);
    }

    public Integer getDrawableResId() {
        return drawableResId;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public int getPriority() {
        return priority;
    }

    public int getTitleResId() {
        return titleResId;
    }

}
