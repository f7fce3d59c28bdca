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

    /** Drops the media the server deleted, named by the edit screen's keys ("snap-12", "video-7"). */
    @Synchronized
    fun remove(keys: Collection<String>) {
        media.removeAll { "${it.type}-${it.id}" in keys }
    }
}
