/*
 * Grid item carrying a fixed text string, exposed through getText.
 */
package app.filter

import app.item.GridItem

class LabelState(private val text: String) : GridItem {
    fun getText() = text
}
