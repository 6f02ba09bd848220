/*
 * Builds a coroutine body that renders the drawable at its intrinsic size into a bitmap, choosing
 * RGB_565 only when opaque, and passes it on.
 */
package app.loader

import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import kotlinx.coroutines.CoroutineScope

internal fun BitmapDrawableLambda29(block: (Bitmap?) -> Unit, d: Drawable): suspend CoroutineScope.() -> Unit = {
    block(
        d.toBitmap(
            d.intrinsicWidth,
            d.intrinsicHeight,
            if (d.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
    )
}
