/*
 * Builds a GradientDrawable from optional colours, radii, shape and stroke settings and sets it as
 * the view's background. Fill colours come from the left/center/right trio when any of them is
 * given, and otherwise from gradientColors. With a non-empty strokeGradientColors, a second
 * drawable with the same geometry carries those colours beneath the fill. The fill is inset by the
 * stroke width, so that gradient shows as a border. Without it, a solid stroke goes straight onto
 * the fill drawable if strokeColor is given.
 */
package app.util

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import com.selvevan.grizzly.R

class GradientBackground {
    companion object {
        @JvmStatic
        fun applyBackground(
            view: View,
            colorLeft: Int? = null,
            colorRight: Int? = null,
            cornerRadius: Float = 0f,
            topLeftRadius: Float = 0f,
            topRightRadius: Float = 0f,
            bottomLeftRadius: Float = 0f,
            bottomRightRadius: Float = 0f,
            strokeColor: Int? = null,
            strokeWidth: Float? = null,
            shape: Int? = null,
            orientation: GradientDrawable.Orientation? = null,
            colorCenter: Int? = null,
            strokeGradientColors: List<Int>? = null,
            gradientColors: List<Int>? = null
        ) {
            val gradientDrawable = GradientDrawable()

            // Per-corner radii apply when any one corner is positive; each corner gets equal x and
            // y radii.
            if (topLeftRadius > 0 || topRightRadius > 0 || bottomRightRadius > 0 || bottomLeftRadius > 0) {
                // GradientDrawable reads radii in order top-left, top-right, bottom-right,
                // bottom-left.
                gradientDrawable.cornerRadii = floatArrayOf(
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
                )
            }

            // GradientDrawable drops the per-corner array when a uniform radius is set, so a
            // positive cornerRadius wins when both are given.
            if (cornerRadius > 0) {
                gradientDrawable.cornerRadius = cornerRadius
            }

            // Orientation only matters once a colours array is set; a single solid colour ignores
            // it.
            gradientDrawable.orientation = orientation ?: GradientDrawable.Orientation.LEFT_RIGHT
            gradientDrawable.shape = shape ?: GradientDrawable.RECTANGLE

            // Set background colors
            if (colorLeft != null || colorCenter != null || colorRight != null) {
                // Stops keep left, center, right order and skip nulls; e.g. left and right only
                // give a two-stop gradient.
                val colors = mutableListOf<Int>()
                colorLeft?.let { colors.add(it) }
                colorCenter?.let { colors.add(it) }
                colorRight?.let { colors.add(it) }

                // A lone colour becomes a solid fill, since a gradient needs at least two stops.
                if (colors.size == 1) {
                    gradientDrawable.setColor(colors.first())
                } else {
                    gradientDrawable.colors = colors.toIntArray()
                }
            } else if (gradientColors != null) {
                // Used only when all three trio colours are null; with neither source the drawable
                // gets no fill colour.
                gradientDrawable.colors = gradientColors.toIntArray()
            }

            // Check if stroke gradient colors are provided
            if (strokeGradientColors != null && strokeGradientColors.isNotEmpty()) {
                // Width is in pixels and truncated, e.g. 2.7f becomes 2; without a width it falls
                // back to the default_stroke_width dimension.
                val strokeWidthValue = strokeWidth?.toInt() ?: view.context.resources.getDimension(R.dimen.default_stroke_width).toInt()

                val strokeDrawable = GradientDrawable()

                // Set corner radius for stroke drawable
                if (topLeftRadius > 0 || topRightRadius > 0 || bottomRightRadius > 0 || bottomLeftRadius > 0) {
                    // Same geometry as the fill, so the outer edge of the border matches its
                    // shape.
                    strokeDrawable.cornerRadii = floatArrayOf(
                        topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius
                    )
                }
                if (cornerRadius > 0) {
                    strokeDrawable.cornerRadius = cornerRadius
                }

                strokeDrawable.orientation = orientation ?: GradientDrawable.Orientation.LEFT_RIGHT
                strokeDrawable.shape = shape ?: GradientDrawable.RECTANGLE

                // Set stroke gradient colors
                strokeDrawable.colors = strokeGradientColors.toIntArray()

                // Create layer list with stroke gradient below background gradient
                val layerList = LayerDrawable(arrayOf<Drawable>(strokeDrawable, gradientDrawable))
                // Layer 0 is drawn first, so the stroke gradient lies beneath and fills the whole
                // bounds.
                layerList.setLayerInset(0, 0, 0, 0, 0) // Stroke
                // E.g. a width of 3 px leaves a 3 px band of the stroke gradient around the inset
                // fill on every side.
                layerList.setLayerInset(1, strokeWidthValue, strokeWidthValue, strokeWidthValue, strokeWidthValue) // Background
                view.background = layerList
            } else {
                // Set solid stroke if provided
                if (strokeColor != null) {
                    if (strokeWidth == null) {
                        gradientDrawable.setStroke(
                            view.context.resources.getDimension(R.dimen.default_stroke_width).toInt(),
                            strokeColor
                        )
                    } else {
                        gradientDrawable.setStroke(strokeWidth.toInt(), strokeColor)
                    }
                }

                view.background = gradientDrawable
            }
        }
    }
}
