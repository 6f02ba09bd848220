package app.loader

import android.graphics.Bitmap
import q5.x_2

/**
 * Always passes null to block, whatever the receiver holds.
 */
internal fun BitmapLoadLambda27(block: (Bitmap?) -> Unit): suspend x_2.() -> Unit = {
    block(null)
}
