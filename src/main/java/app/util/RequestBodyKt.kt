/*
 * Launches the photo picker limited to the given visual media type, wrapped in a new
 * PickVisualMediaRequest.
 */
package app.util

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

fun ActivityResultLauncher<PickVisualMediaRequest>.addMediaType(mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType) { launch(PickVisualMediaRequest(mediaType)) }
