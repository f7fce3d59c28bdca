/*
 * Shows or hides the search fragment's bottom border as the list scrolls. When the list cannot
 * scroll further down the border is hidden; otherwise it is shown again only for a vertical layout
 * with attribution at the bottom, and left unchanged in other cases.
 */
package com.google.android.libraries.places.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.R
import com.google.android.libraries.places.widget.model.AttributionPosition
import com.google.android.libraries.places.widget.model.Orientation

internal class SearchScrollListener internal constructor(internal val fragment: PlaceSearchFragment) :
    RecyclerView.OnScrollListener() {
    public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Hide the bottom border once the list cannot scroll further down.
        if (!recyclerView.canScrollVertically(1)) {
            // requireView throws if the fragment has no view yet, and a missing border view is
            // simply skipped.
            val border: View? = this.fragment.requireView().findViewById(R.id.place_search_border_bottom)
            if (border != null) {
                // 8 is View.GONE.
                border.setVisibility(8)
            }
        } else if (PlaceSearchFragment.getOrientation(fragment) === Orientation.VERTICAL && fragment.getAttributionPosition() === AttributionPosition.BOTTOM) {
            val border: View? = this.fragment.requireView().findViewById(R.id.place_search_border_bottom)
            if (border != null) {
                // 0 is View.VISIBLE.
                border.setVisibility(0)
            }
        }
    }
}
