/*
 * Names the grid kinds that decide which service EncounterListController queries.
 */
package app.cache

enum class GridType {
    VISITOR,
    FAVORITE,
    NEW,
    GLOBAL,
    FEATURED,
    HUNTED,
    ALBUMS_UNLOCKED_FOR,
    ALBUMS_RECEIVED
}
