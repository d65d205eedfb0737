package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import com.ixlarel.social.profile.ProfileFragment
import java.io.ByteArrayOutputStream

/** The longest side, in pixels, of an uploaded profile photo. */
private const val MAX_PHOTO_SIDE = 1080

/**
 * Reads the picked image, scales it down to at most MAX_PHOTO_SIDE on its longest side, and
 * returns it as base64 JPEG (quality 85), or null when the image can't be read or decoded.
 * Blocking: uploadProfilePhoto runs it on Dispatchers.IO.
 */
internal fun saveImage(fragment: ProfileFragment, uri: Uri): String? {
    val bitmap = fragment.requireContext().contentResolver.openInputStream(uri)
        ?.use { BitmapFactory.decodeStream(it) } ?: return null
    val longest = maxOf(bitmap.width, bitmap.height)
    val scaled = if (longest > MAX_PHOTO_SIDE) {
        Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * MAX_PHOTO_SIDE / longest).coerceAtLeast(1),
            (bitmap.height * MAX_PHOTO_SIDE / longest).coerceAtLeast(1),
            true
        )
    } else bitmap
    val out = ByteArrayOutputStream()
    scaled.compress(Bitmap.CompressFormat.JPEG, 85, out)
    return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
}
