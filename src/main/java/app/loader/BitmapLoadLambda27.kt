/*
 * Builds a coroutine body that only hands null to the callback.
 */
package app.loader

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

internal fun BitmapLoadLambda27(block: (Bitmap?) -> Unit): suspend CoroutineScope.() -> Unit = {
    block(null)
}
