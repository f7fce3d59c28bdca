/*
 * Top-level functions; Java calls them as static methods of ViewVisibilityKtKt.
 */
package app.util

import android.view.View

/** Shows a view that a picker toggles with its sibling. */
fun showView(view: View) {
    view.visibility = View.VISIBLE
}

/** Hides it without keeping its space, so the sibling takes the place. */
fun hideView(view: View) {
    view.visibility = View.GONE
}
