package app.util;

import android.animation.TypeEvaluator;

public class ArgbEvaluator implements TypeEvaluator {

    private static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    /**
     * Interpolates only the alpha channel; the color channels are taken from the start color.
     */
    public Object evaluate(float startValue, Object startColor, Object endColor) {

        // Both colors must be Integer; any other type throws ClassCastException.
        int sBA = (Integer) startColor >> 24 & 0xff;
        int sBR = (Integer) startColor >> 16 & 0xff;
        int sBG = (Integer) startColor >> 8 & 0xff;
        int sBB = (Integer) startColor & 0xff;

        int sOA = ((Integer)endColor >> 24 & 0xff) - sBA;
        // Alpha moves linearly and is truncated; e.g. from 0x00 to 0xFF at fraction 0.5 gives 127.
        int sA = sBA + (int) (sOA * startValue);

        return sA << 24 | sBR << 16 | sBG << 8 | sBB;
    }
}
