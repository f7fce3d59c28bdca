/*
 * Removes every whitespace character, both inside the string and at its ends.
 */
package app.util

fun String.removeWhitespace(): String {
    return this.trim().replace("\\s+".toRegex(), "")
}
