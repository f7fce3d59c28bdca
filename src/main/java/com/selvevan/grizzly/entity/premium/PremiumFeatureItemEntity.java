/*
 * Describes one premium feature item as a headline string and a drawable resource id for its
 * background, both changeable through setters.
 */
package com.selvevan.grizzly.entity.premium;

import androidx.annotation.NonNull;

public class PremiumFeatureItemEntity {
    /**
     * The NonNull marks are for static checks only; neither the constructor nor setHeadline tests
     * for null at run time.
     */
    private @NonNull String headline;
    private int backgroundDrawableRes;

    public PremiumFeatureItemEntity(@NonNull String headline, int backgroundDrawableRes) {
        this.headline = headline;
        this.backgroundDrawableRes = backgroundDrawableRes;
    }

    public int getBackgroundDrawableRes() {
        return backgroundDrawableRes;
    }

    @NonNull
    public String getHeadline() {
        return headline;
    }

    public void setBackgroundDrawableRes(int backgroundDrawableRes) {
        this.backgroundDrawableRes = backgroundDrawableRes;
    }

    public void setHeadline(@NonNull String headline) {
        this.headline = headline;
    }
}
