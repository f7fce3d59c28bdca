/*
 * Support request payload that Gson serializes with the field names given in each SerializedName
 * annotation. Callers supply only the subject, the text and a device id, which may be null. The
 * device and permission fields describe the current device unless a caller passes values.
 */
package com.selvevan.grizzly.entity.request

import android.os.Build
import com.google.gson.annotations.SerializedName
import app.util.PermissionHelper

/**
 * Kotlin evaluates each default when the constructor runs, so the Build values and
 * PermissionHelper results are read at the moment the request is created.
 */
data class SupportRequestRequest(
        @field:SerializedName("subject")
        val subject: String,
        @field:SerializedName("text")
        val text: String,
        @field:SerializedName("device_id")
        val deviceId: String?,
        @field:SerializedName("osVersion")
        val osVersion: String = Build.VERSION.RELEASE,
        @field:SerializedName("maker")
        val maker: String = Build.MANUFACTURER,
        @field:SerializedName("model")
        val model: String = Build.MODEL,
        @field:SerializedName("permissionCamera")
        val permissionCamera: Boolean = PermissionHelper.hasCameraPermission(),
        @field:SerializedName("permissionLocation")
        val permissionLocation: Boolean = PermissionHelper.hasLocationPermission(),
        @field:SerializedName("permissionNotification")
        val permissionNotification: Boolean = PermissionHelper.hasNotificationPermission(),
        @field:SerializedName("permissionReadStorage")
        val permissionReadStorage: Boolean = PermissionHelper.hasReadStoragePermission(),
        @field:SerializedName("permissionWriteStorage")
        val permissionWriteStorage: Boolean = PermissionHelper.hasWriteStoragePermission()
)
