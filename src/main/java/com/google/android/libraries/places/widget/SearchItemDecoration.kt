/*
 * Adds spacing after items of the place search list by setting a right offset from the fragment's
 * placesSpacingMedium theme attribute, or from a dimension resource when that attribute is absent.
 * The last item in left-to-right layouts and position 0 in right-to-left layouts get no offset.
 */
package com.google.android.libraries.places.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.R

internal class SearchItemDecoration internal constructor(internal val fragment: PlaceSearchFragment) :
    RecyclerView.ItemDecoration() {
    public override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutDirection: Int = parent.getLayoutDirection()
        val position: Int = parent.getChildAdapterPosition(view)
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
        val isRtl: Boolean = layoutDirection == 1

        // The item at the trailing end of the row gets no spacing.
        if (position == state.getItemCount() - 1 && !isRtl) {
            // Example: with 5 items laid out left to right, positions 0 to 3 get the spacing and
            // position 4 gets zero.
            outRect.set(0, 0, 0, 0)
        } else if (position == 0 && isRtl) {
            outRect.set(0, 0, 0, 0)
        } else {
            val searchFragment: PlaceSearchFragment = this.fragment
            val context: Context = searchFragment.requireContext()
            val attributes: TypedArray = context.obtainStyledAttributes(PlaceSearchFragment.getThemeAttr(searchFragment), R.styleable.PlacesMaterialThemeAttrs)
            outRect.set(
                0, 0,
                attributes.getDimension(
                    R.styleable.PlacesMaterialThemeAttrs_placesSpacingMedium,
                    fragment.requireContext().getResources()
                        .getDimensionPixelSize(R.dimen.gmp_sys_measurement_spacing_medium).toFloat()
                ).toInt(), 0
            )
            // Recycled only after the dimension is read, since each call obtains a fresh
            // TypedArray.
            attributes.recycle()
        }
    }
}
