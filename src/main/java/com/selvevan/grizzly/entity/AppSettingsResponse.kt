package com.selvevan.grizzly.entity

import com.google.gson.annotations.SerializedName

/**
 * Server settings answered by POST /app_settings; a missing grid_tabs stays null so the stored
 * tabs are kept.
 */
data class AppSettingsResponse(
    @field:SerializedName("grated_photo")
    val isGratedPhoto: Boolean = false,
    @field:SerializedName("should_review")
    val shouldReview: Boolean = false,
    @field:SerializedName("grid_tabs")
    val gridTabs: List<GridTabType>? = null,
    @field:SerializedName("firebase_database_logs_interval")
    val firebaseDatabaseLogsInterval: Int = 0
)
