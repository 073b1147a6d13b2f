package se.sj.android.ui.extensions

import android.graphics.Rect
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.melsanor.apputils.common.ui.BounceInterpolator

/**
 * True when the on-screen bounds of this view and [other] intersect.
 */
infix fun View.overlaps(other: View): Boolean {
    val location = IntArray(2).also(::getLocationOnScreen)
    val otherLocation = IntArray(2).also(other::getLocationOnScreen)
    return Rect.intersects(
        Rect(location[0], location[1], location[0] + width, location[1] + height),
        Rect(otherLocation[0], otherLocation[1], otherLocation[0] + other.width, otherLocation[1] + other.height),
    )
}

/**
 * Shows [message] after a dot in a snackbar on this view for [durationMillis], placed above
 * [anchor].
 */
fun View.showSnackBarWithDot(@StringRes message: Int, durationMillis: Int, anchor: View) {
    Snackbar.make(this, "\u2022  " + context.getString(message), durationMillis)
        .setAnchorView(anchor)
        .show()
}

/**
 * Shrinks this view a little and lets it bounce back to full size, as feedback when a barcode is
 * tapped or refreshed.
 */
fun View.scaleBounceAnimation() {
    scaleX = 0.9f
    scaleY = 0.9f
    animate()
        .scaleX(1f)
        .scaleY(1f)
        .setDuration(500L)
        .setInterpolator(BounceInterpolator)
}
