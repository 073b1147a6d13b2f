/*
 * Captures a window's pixels into a bitmap by wrapping the callback-based PixelCopy request in a
 * suspending call. renderSnapshot passes the window, an optional source rectangle and the output
 * bitmap to PixelCopy. The result callback runs on a main-looper handler and resumes with the
 * bitmap only on SUCCESS, otherwise null. Without a passed bitmap, createBitmapForSnapshot sizes a
 * new ARGB_8888 one.
 */
package com.melsanor.apputils.common.ui

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.Window
import androidx.annotation.RequiresApi
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@RequiresApi(Build.VERSION_CODES.O)
suspend fun Window.renderSnapshot(
        output: Bitmap = this.createBitmapForSnapshot(),
        srcRect: Rect? = null
): Bitmap? = suspendCancellableCoroutine { continuation ->
    PixelCopy.request(
            this,
            srcRect,
            output,
            { result ->
                continuation.resume(
                        if (result == PixelCopy.SUCCESS) {
                            output
                        } else {
                            null
                        }
                )
            },
            Handler(Looper.getMainLooper())
    )
}

private fun Window.createBitmapForSnapshot(): Bitmap {
    val decorView = peekDecorView()
    val width: Int
    val height: Int
    // A missing or not yet laid out decor view has no usable size, so the display size is used
    // instead.
    if (decorView?.isLaidOut == true) {
        width = decorView.width
        height = decorView.height
    } else {
        val point = Point()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getSize(point)
        width = point.x
        height = point.y
    }
    return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
}
