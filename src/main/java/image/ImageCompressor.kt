/*
 * Stateless: one call scales the bitmap down if needed, then encodes it as JPEG into an in-memory
 * byte array.
 */
package image

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import kotlin.math.max

/**
 * Shrinks photos before upload.
 */
object ImageCompressor {

    /**
     * JPEG bytes of bitmap, scaled down so that its longer side is at most quality pixels.
     */
    fun compress(bitmap: Bitmap, quality: Int): ByteArray {
        val longest = max(bitmap.width, bitmap.height)
        // Aspect ratio is kept: with quality 1920, 4000×3000 gets factor 0.48 and becomes
        // 1920×1440, while 1000×800 is encoded as is.
        val scaled = if (longest > quality) {
            val factor = quality.toFloat() / longest
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * factor).toInt(), (bitmap.height * factor).toInt(), true)
        } else {
            bitmap
        }
        return ByteArrayOutputStream().use {
            scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it)
            it.toByteArray()
        }
    }

    private const val JPEG_QUALITY = 90
}
