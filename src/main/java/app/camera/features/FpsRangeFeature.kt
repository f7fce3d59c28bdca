/*
 * Holds a minimum and a maximum frame rate as an FPS_RANGE feature, and the constructor does not
 * check their order.
 */
package app.camera.features

import android.util.Range
import app.camera.CameraFeature

class FpsRangeFeature(
    val minFps: Int,
    val maxFps: Int,
) : CameraFeature() {
    override val type: CameraFeatureType = CameraFeatureType.FPS_RANGE

    companion object {
        @JvmField
        val DEFAULT_FPS_RANGE: Range<Int> = Range(30, 30)
    }

    override fun toString(): String = "FpsRangeFeature(minFps=$minFps, maxFps=$maxFps)"
}
