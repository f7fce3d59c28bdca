package app.filter

/**
 * Grid item holding fixed text that never changes after construction.
 */
class LabelState(private val text: String) : GridItem {
    fun getText() = text
}
