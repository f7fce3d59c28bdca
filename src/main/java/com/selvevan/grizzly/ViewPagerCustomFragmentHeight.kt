/*
 * Forces a frame layout to the display height minus a fixed 120 dp and the bottom navigation bar
 * inset, keeping the parent's width. The display height is looked up once lazily, and only the
 * first child is remeasured to fill that exact size.
 */
package com.selvevan.grizzly

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class ViewPagerCustomFragmentHeight @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Cached on first use; if the lookup throws, falls back to 72 dp in pixels.
     */
    private val screenSize by lazy {
        try {
            getDisplayHeight(context = context)
        } catch (exception: Exception) {
            (72 * context.resources.displayMetrics.density).toInt()
        }
    }

    private fun getDisplayHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        // API 30+ uses the current window bounds; older versions use real display metrics, which
        // include system bars.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            windowMetrics.bounds.height()
        } else {
            windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, 0)

        val insets: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(this)
        val navigationBarsInsets = insets?.getInsets(WindowInsetsCompat.Type.navigationBars())

        val heightBottomMenu = navigationBarsInsets?.bottom ?: 0

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val topBarHeight = (120 * context.resources.displayMetrics.density).toInt()
        // Example: 2400 px at density 3 with a 126 px inset gives 2400 - 360 - 126 = 1914 px.
        val height: Int = screenSize - topBarHeight - heightBottomMenu
        setMeasuredDimension(width, height)

        // Later children keep the sizes from super.onMeasure.
        getChildAt(0)?.let { child ->
            val matchWidth = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)
            val matchHeight = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
            child.measure(matchWidth, matchHeight)
        }
    }
}
