package app.util

/**
 * Returns a list containing last [n] elements of [items].
 */
fun <T> takeLastItems(items: List<T>, n: Int): List<T> {
    // A non-positive or oversized n follows takeLast: negative throws, zero gives empty, too large
    // gives the whole list.
    return items.takeLast(n)
}
