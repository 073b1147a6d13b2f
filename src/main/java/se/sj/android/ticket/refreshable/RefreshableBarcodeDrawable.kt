/*
 * Draws the current barcode bitmap scaled to the bounds. When one barcode replaces another, the
 * old bitmap is drawn on top with its alpha animated from 255 to 0 over 300 ms.
 */
package se.sj.android.ticket.refreshable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import se.sj.android.ui.IntProperty

internal class RefreshableBarcodeDrawable : Drawable() {

  private var previousAlpha: Int = 0
  private var previous: Bitmap? = null
  var barcode: Bitmap? = null
      set(value) {
        // Ending any running fade first finishes the previous cross-fade, and its end listener
        // clears previous, before the new old bitmap is stored.
        jumpToCurrentState()
        val old = field
        previous = old
        field = value

        // The fade runs only when swapping one bitmap for another. Setting the first barcode or
        // clearing it changes the image at once.
        if (old != null && value != null) {
          animator.start()
        }

        invalidateSelf()
      }

  /**
   * Anti-aliasing and filtering are off so that scaled barcode modules keep hard pixel edges.
   */
  private val paint = Paint().apply {
    isAntiAlias = false
    isFilterBitmap = false
  }

  private val animator = ObjectAnimator.ofInt(this, PROPERTY_PREVIOUS_ALPHA, 255, 0)
      .apply {
        duration = 300

        addListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            previous = null
          }
        })
      }

  /**
   * Alpha and color filters are unsupported and throw, since paint alpha is managed only in draw.
   */
  override fun setAlpha(alpha: Int): Nothing {
    throw UnsupportedOperationException()
  }

  override fun setColorFilter(colorFilter: ColorFilter?): Nothing {
    throw UnsupportedOperationException()
  }

  override fun getOpacity(): Int = PixelFormat.OPAQUE

  override fun draw(canvas: Canvas) {
    val bounds = bounds

    barcode?.let {
      paint.alpha = 255
      canvas.drawBitmap(it, null, bounds, paint)
    }

    // The outgoing bitmap is painted over the new one, so its falling alpha reveals the new
    // barcode.
    previous?.let {
      paint.alpha = previousAlpha
      canvas.drawBitmap(it, null, bounds, paint)
    }
  }

  override fun jumpToCurrentState() {
    super.jumpToCurrentState()
    animator.end()
  }

  companion object {
    /**
     * The setter invalidates on every animated value so that each frame is redrawn.
     */
    private val PROPERTY_PREVIOUS_ALPHA = IntProperty<RefreshableBarcodeDrawable>(
        name = "previousAlpha",
        getter = RefreshableBarcodeDrawable::previousAlpha,
        setter = { drawable, value ->
          drawable.previousAlpha = value
          drawable.invalidateSelf()
        }
    )
  }
}
