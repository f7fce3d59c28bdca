package app.player.tracks

/**
 * Result of looking up renderers for one track type; indexes lists every matching renderer in
 * order.
 */
internal data class RendererTrackInfo(
    val indexes: List<Int>,

    /**
     * Selected renderer index or -1 if not found
     */
    val index: Int,

    /**
     * Selected track group index or -1 if not found
     */
    val groupIndex: Int
)
