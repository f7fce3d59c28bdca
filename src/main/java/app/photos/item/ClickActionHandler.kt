/*
 * Grid item type that declares a bind method with no arguments.
 */
package app.photos.item

import app.item.GridItem

class ClickActionHandler : GridItem {
    fun bind() {
        throw NullPointerException()
    }
}
