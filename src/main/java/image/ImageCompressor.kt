package image

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import kotlin.math.max

/**
 * Readies a photo for upload: upright, no larger than the server keeps, JPEG-encoded.
 */
object ImageCompressor {

    private const val MAX_SIDE = 1600

    /**
     * Turns the bitmap upright by the EXIF orientation of the file it was decoded from, and
     * scales it down so that its longer side is at most MAX_SIDE.
     */
    fun prepare(bitmap: Bitmap, path: String): Bitmap {
        val matrix = Matrix()
        val degrees = when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
        matrix.postRotate(degrees)
        val longer = max(bitmap.width, bitmap.height)
        if (longer > MAX_SIDE) {
            val scale = MAX_SIDE.toFloat() / longer
            matrix.postScale(scale, scale)
        }
        if (matrix.isIdentity) return bitmap
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * The bitmap as JPEG bytes at the given quality (0-100).
     */
    fun compress(bitmap: Bitmap, quality: Int = 80): ByteArray {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        return out.toByteArray()
    }
}
