/*
 * Argument keys the selection sheet factories write their Bundle values under.
 */
package app.dialog

object SelectionArgumentKeys {
    const val keySelectedItems = "selected_items"
    const val keyIsUserEditor = "is_user_editor"
}
