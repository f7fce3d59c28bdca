/*
 * Groups the items in trackSelector's mapped info by TrackType and turns a flat index into a
 * renderer and a local group index. getSupportedTracks reads trackSelector.m(), collects items
 * from every renderer that findRendererTrackInfo matches for each type, and wraps each non-empty
 * collection in a new S_2 keyed by type. findRendererTrackInfo matches renderers by
 * type.rendererType.
 */
package app.player.tracks

import G2.t0_2
import G2.x0_2
import a3.S_2
import android.content.Context
import android.util.ArrayMap
import app.player.TrackType
import d3.A_2
import d3.m_2

internal class TrackSelectionMapper(context: Context) {
    private val trackSelectionFactory: d3.a_2.b_2 = d3.a_2.b_2()

    val trackSelector: m_2 =
        m_2(context, trackSelectionFactory)

    fun getSupportedTracks(): Map<TrackType, S_2>? {
        // A null from m() is passed on as null and not as an empty map.
        val mappedTrackInfo: A_2.a_2 = trackSelector.m() ?: return null
        val tracksMap: MutableMap<TrackType, S_2> = ArrayMap()
        for (trackType in TrackType.values()) {
            val trackFormats: MutableList<t0_2> = ArrayList()
            // Only the indexes of the result are used here, so the start index 0 has no effect.
            for (index in findRendererTrackInfo(trackType, 0, mappedTrackInfo).indexes) {
                val trackGroups: S_2 = mappedTrackInfo.f(index)
                for (j in 0 until trackGroups.a) {
                    trackFormats.add(trackGroups.b(j))
                }
            }
            // Types with no matching items get no key in the map.
            if (trackFormats.isNotEmpty()) {
                tracksMap[trackType] =
                    S_2(*trackFormats.toTypedArray())
            }
        }
        return tracksMap
    }

    fun findRendererTrackInfo(type: TrackType, currentGlobalIndex: Int, mappedTrackInfo: A_2.a_2?): RendererTrackInfo {
        if (mappedTrackInfo == null) {
            return RendererTrackInfo(emptyList(), -1, -1)
        }

        val indexes: MutableList<Int> = ArrayList()
        var resultIndex = -1
        var resultGroupIndex = -1
        var processedTracks = 0

        for (i in 0 until mappedTrackInfo.d()) {
            if (type.rendererType == mappedTrackInfo.e(i)) {
                indexes.add(i)
                val trackGroups: S_2 = mappedTrackInfo.f(i)
                val rendererTracks = trackGroups.a
                // The index counts across matching renderers in order. For example, if renderers 0
                // and 2 match with a = 2 each and currentGlobalIndex = 3, renderer 0 gives
                // processed 2, then 2 + 2 > 3 selects renderer 2 with group 1. Later matches are
                // still added to indexes.
                if (processedTracks + rendererTracks <= currentGlobalIndex) {
                    processedTracks += rendererTracks
                } else if (resultIndex == -1) {
                    resultIndex = i
                    resultGroupIndex = currentGlobalIndex - processedTracks
                }
            }
        }

        return RendererTrackInfo(indexes, resultIndex, resultGroupIndex)
    }

    fun setParameters(parameters: x0_2) {
        trackSelector.e0(parameters)
    }
}
