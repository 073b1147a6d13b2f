/*
 * Runs a block between save and restoreToCount, so the canvas state is restored even when the
 * block throws.
 */
package com.melsanor.apputils.common.util

import android.graphics.Canvas

@Deprecated(message = "Use withSave", replaceWith = ReplaceWith("withSave { block() }", "androidx.core.graphics.withSave"), level = DeprecationLevel.ERROR)
inline fun Canvas.save(block: () -> Unit) {
    val saveCount = save()
    try {
        block()
    } finally {
        restoreToCount(saveCount)
    }
}
