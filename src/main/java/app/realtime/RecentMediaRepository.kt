package app.realtime

import com.selvevan.grizzly.entity.myprofile.RecentMediaEntity

/**
 * The media the user has sent lately, newest first, offered again in the chat's recent-media
 * picker.
 */
object RecentMediaRepository {

    private val media = mutableListOf<RecentMediaEntity>()

    @Synchronized
    fun getRecentMedia(): List<RecentMediaEntity> = media.toList()

    @Synchronized
    fun add(entity: RecentMediaEntity) {
        media.removeAll { it.id == entity.id }
        media.add(0, entity)
    }
}
