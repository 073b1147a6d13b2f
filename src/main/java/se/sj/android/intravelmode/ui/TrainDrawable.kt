/*
 * Draws a train picture anchored to the bottom-left of its bounds, showing only the train's
 * right-hand part, over a row of hill tiles that scroll beneath it. Two float positions drive the
 * picture: the train position sets how wide the visible slice of the train is, and the hill
 * position picks between a sliding hill-start piece (0 to 1) and an endlessly scrolling row of
 * segments (1 to 2). setExpanded loads the hill drawables and starts an AnimatorSet that moves
 * both positions through the FloatProperty objects. setVisible restarts or cancels that animation.
 * The train setter refreshes the cached rectangles that draw reads.
 */
package se.sj.android.intravelmode.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.melsanor.apputils.appcompat.ui.AccelerationCurve
import com.melsanor.apputils.appcompat.ui.DrawableContainerDrawable
import com.melsanor.apputils.common.animation.ObjectAnimatorBuilder.Companion.ofFloat
import com.melsanor.apputils.common.ui.cancelSafely
import com.melsanor.apputils.common.ui.LinearInterpolator
import com.melsanor.apputils.common.ui.dp2pxOffset
import com.melsanor.apputils.common.ui.dp2pxSize
import com.melsanor.apputils.common.util.lerp
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import se.sj.android.R
import se.sj.android.api.objects.TransportInformation
import se.sj.android.util.hasTrainImage
import se.sj.android.util.locomotiveTrainDrawable
import se.sj.android.util.longTrainDrawable
import se.sj.android.util.animation.AccelerateDecelerateInterpolator
import se.sj.android.util.animation.FloatProperty

/**
 * A drawable showing a train that slides in from the left edge of the bounds (leaving [PEEK_SIZE]
 * of the train showing when collapsed) while expanding, with scrolling hills drawn underneath it.
 */
class TrainDrawable(private val context: Context) :
    DrawableContainerDrawable() {

  private var trainImage: Drawable? = null
  private var hillSegment: Drawable? = null
  private var hillStart: Drawable? = null
  private var transportType: TransportInformation = TransportInformation.UNKNOWN

  private val src = Rect()
  private val dst = Rect()
  private val paint = Paint()
  /**
   * Pixel width of the train slice left showing when fully collapsed (position 0).
   */
  val peekSize = context.resources.dp2pxSize(PEEK_SIZE.toFloat())
  private val padding = context.resources.dp2pxOffset(16f)
  private var _trainPosition: Float = 0f
  private var _hillPosition: Float = 0f

  private var expanded = false

  private var animator: Animator? = null

  fun setTransportType(transportInformation: TransportInformation) {
    // Returning early for an unchanged type avoids reloading the drawable and recomputing the
    // rectangles.
    if (transportInformation == this.transportType) return
    this.transportType = transportInformation
    trainImage = getLocomotiveBitmap(transportInformation)
    updateTrainRects()
    invalidateSelf()
  }

  val isEmpty: Boolean get() = trainImage == null

  fun setExpanded(expanded: Boolean) {
    if (this.expanded == expanded) return
    this.expanded = expanded
    invalidateSelf()

    // The hill drawables are created on the first change of the expanded state, so until then draw
    // paints only the train.
    if (hillStart == null) {
      hillStart =
          registerDrawable(context.getDrawable(R.drawable.itm_hill_start)!!)
    }
    if (hillSegment == null) {
      hillSegment =
          registerDrawable(context.getDrawable(R.drawable.itm_hill_segment)!!)
    }

    // With no size or while hidden, the positions jump straight to their end values.
    // startAnimating returns at once when not visible, so this jump is the only update.
    if (bounds.isEmpty || !isVisible) {
      _trainPosition = if (this.expanded) 1f else 0f
      _hillPosition = if (this.expanded) 1f else 0f
    }

    startAnimating()
    updateTrainRects()
  }

  private fun startAnimating() {
    if (!isVisible) return

    // Any running animation is cancelled first, so two sets never write the same properties at
    // once.
    animator?.cancelSafely()

    val animatorSet = AnimatorSet()
    if (expanded) {
      val trainAnimator =
          ofFloat(this, TRAIN_POSITION, 1f, TRAIN_REPEAT_MIN)
              .setDuration(3750)
              .setInterpolator(AccelerateDecelerateInterpolator)
              .setRepeatCount(ValueAnimator.INFINITE)
              .setRepeatMode(ValueAnimator.REVERSE)
              .create()

      val hillAnimator = ofFloat(this, HILL_POSITION, 1f, 2f)
          .setDuration(2500)
          .setInterpolator(LinearInterpolator)
          .setRepeatCount(ValueAnimator.INFINITE)
          .setRepeatMode(ValueAnimator.RESTART)
          .create()

      // At 0.98 or more the train goes straight into the endless 1↔0.98 sway. Otherwise a 7.5 s
      // slide to 1 runs first, and the sway follows it.
      if (trainPosition >= TRAIN_REPEAT_MIN) {
        animatorSet.play(trainAnimator)
      } else {
        animatorSet.play(
            ofFloat(this, TRAIN_POSITION, 1f)
                .setDuration(7500)
                .setInterpolator(AccelerateDecelerateInterpolator)
                .create())
            .before(trainAnimator)
      }
      // Once the hill has reached the segment phase (≥1), only the 1→2 scroll loop runs. Otherwise
      // the hill-start piece first slides across over 7.5 s.
      if (hillPosition >= 1f) {
        animatorSet.play(hillAnimator)
      } else {
        animatorSet.play(
            ofFloat(this, HILL_POSITION, 1f)
                .setDuration(7500)
                .setInterpolator(AccelerationCurve)
                .create())
            .before(hillAnimator)
      }
    } else {
      // Already fully collapsed, so there is nothing to animate and no animator is stored.
      if (trainPosition == 0f && hillPosition == 0f) return
      animatorSet.playTogether(
          ofFloat(this, TRAIN_POSITION, 0f)
              .setDuration(1000)
              .setInterpolator(AccelerateDecelerateInterpolator)
              .create(),
          ofFloat(this, HILL_POSITION, 0f)
              .setDuration(1000)
              .setInterpolator(AccelerationCurve)
              .create())
    }

    animatorSet.start()
    animator = animatorSet
  }

  private fun getLocomotiveBitmap(transportInformation: TransportInformation): Drawable? {
    return ContextCompat.getDrawable(
      context,
      if (transportInformation.hasTrainImage == true) {
        transportInformation.longTrainDrawable
      } else {
        transportInformation.locomotiveTrainDrawable
      }
    )
  }

  /**
   * Takes the largest width among the child drawables loaded so far, and is 0 when none are
   * loaded.
   */
  override fun getIntrinsicWidth(): Int {
    var intrinsicWidth = 0
    trainImage?.let { intrinsicWidth = max(intrinsicWidth, it.intrinsicWidth) }
    hillSegment?.let { intrinsicWidth = max(intrinsicWidth, it.intrinsicWidth) }
    hillStart?.let { intrinsicWidth = max(intrinsicWidth, it.intrinsicWidth) }
    return intrinsicWidth
  }

  override fun getIntrinsicHeight(): Int {
    var intrinsicHeight = 0
    trainImage?.let { intrinsicHeight = max(intrinsicHeight, it.intrinsicHeight) }
    hillSegment?.let { intrinsicHeight = max(intrinsicHeight, it.intrinsicHeight) }
    hillStart?.let { intrinsicHeight = max(intrinsicHeight, it.intrinsicHeight) }
    return intrinsicHeight
  }

  override fun onBoundsChange(bounds: Rect) {
    super.onBoundsChange(bounds)
    updateTrainRects()
  }

  private var trainPosition: Float
    get() = _trainPosition
    set(position) {
      // Equal values are ignored. Otherwise the rectangles are recomputed, because the shown width
      // depends on this position.
      if (position == _trainPosition) return
      _trainPosition = position
      updateTrainRects()
      invalidateSelf()
    }

  private var hillPosition: Float
    get() = _hillPosition
    set(position) {
      // No rectangles depend on the hill position, because draw reads it directly, so a redraw is
      // enough.
      if (position == _hillPosition) return
      _hillPosition = position
      invalidateSelf()
    }

  /**
   * Keeps dst left-aligned in the bounds, shownWidth wide and as tall as the image at the bottom
   * edge. src selects the rightmost shownWidth columns of the image. Nothing happens until both an
   * image and non-empty bounds exist.
   */
  private fun updateTrainRects() {
    val trainImage = trainImage ?: return
    if (bounds.isEmpty) return

    dst.set(bounds)
    val shownWidth = calculateShownWidth()

    dst.right = dst.left + shownWidth
    dst.top = dst.bottom - trainImage.intrinsicHeight

    src.set(trainImage.intrinsicWidth - shownWidth,
        0,
        trainImage.intrinsicWidth,
        trainImage.intrinsicHeight)
  }

  override fun draw(canvas: Canvas) {
    val bounds = bounds
    canvas.save()
    canvas.clipRect(bounds)

    val hillStart = hillStart
    // Start-piece phase: the piece travels from just past the right edge (position 0) to just past
    // the left edge (position 1). Example: bounds 0..400, start piece 100 wide, position 0.5, so
    // startOffset = 400 − 500·0.5 = 150. The piece covers 150..250, and segments tile from 250 to
    // 400.
    if (hillStart != null && hillPosition > 0f && hillPosition < 1.0) {
      val startOffset =
          (bounds.right.toFloat() - (bounds.width() + hillStart.intrinsicWidth) * hillPosition).roundToInt()
      var startX = startOffset + hillStart.intrinsicWidth
      hillStart.setBounds(startOffset,
          bounds.bottom - hillStart.intrinsicHeight,
          startX,
          bounds.bottom)
      hillStart.draw(canvas)

      hillSegment?.let { hillSegment ->
        while (startX < bounds.right) {
          hillSegment.setBounds(startX,
              bounds.bottom - hillSegment.intrinsicHeight,
              startX + hillSegment.intrinsicWidth,
              bounds.bottom)
          hillSegment.draw(canvas)
          startX += hillSegment.intrinsicWidth
        }
      }
    } else {
      hillSegment?.let { hillSegment ->
        if (hillPosition >= 1f) {
          // Scroll phase: the row shifts left by the fraction of one segment. Example: segment 80
          // wide, position 1.25 gives an offset 20 px left of bounds.left. At 2 the shift is one
          // whole segment, which looks the same as 1, so the RESTART loop has no visible jump.
          val startOffset = (bounds.left - (hillPosition - 1) * hillSegment.intrinsicWidth).roundToInt()
          var startX = startOffset
          while (startX < bounds.right) {
            hillSegment.setBounds(startX,
                bounds.bottom - hillSegment.intrinsicHeight,
                startX + hillSegment.intrinsicWidth, bounds.bottom)
            hillSegment.draw(canvas)
            startX += hillSegment.intrinsicWidth
          }
        }
      }
    }

    // The image's right edge sits at dst.right, so its left part lies beyond bounds.left. clipRect
    // cuts that part off, and only the rightmost shownWidth pixels stay visible.
    trainImage?.let { trainImage ->
      trainImage.setBounds(dst.right - trainImage.intrinsicWidth,
          dst.top,
          dst.right,
          dst.bottom)
      trainImage.draw(canvas)
    }

    canvas.restore()
  }

  override fun setAlpha(alpha: Int) {
    paint.alpha = alpha
  }

  override fun getAlpha(): Int = paint.alpha

  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT or PixelFormat.UNKNOWN

  override fun setColorFilter(colorFilter: ColorFilter?) {
  }

  override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
    // Acts only when super reports that the visibility actually changed, so repeated calls do not
    // restart the animation.
    return if (super.setVisible(visible, restart)) {
      if (visible) {
        startAnimating()
      } else {
        animator?.let { it.cancelSafely() }
        animator = null
      }
      true
    } else false
  }

  private fun calculateShownWidth(): Int {
    val bitmap = trainImage ?: return 0

    // The largest width is the smaller of the image and the bounds, minus the padding. Example:
    // peekSize 180, image 500, bounds 400, padding 48 gives max 352. Position 0.5 then lerps to
    // 266.
    val max = min(bitmap.intrinsicWidth, bounds.width()) - padding
    return lerp(peekSize, max, _trainPosition)
  }

  companion object {

    private const val PEEK_SIZE = 60
    /**
     * Lower end of the sway loop that runs once the train is fully shown.
     */
    private const val TRAIN_REPEAT_MIN = 0.98f

    /**
     * Animators write through these properties into the setters, so every frame triggers the
     * setter's recomputation and redraw.
     */
    private val TRAIN_POSITION = FloatProperty(
        "trainPostion",
        { obj: TrainDrawable, value: Float -> obj.trainPosition = value },
        { obj: TrainDrawable -> obj.trainPosition },
    )
    private val HILL_POSITION = FloatProperty(
        "hillPosition",
        { obj: TrainDrawable, value: Float -> obj.hillPosition = value },
        { obj: TrainDrawable -> obj.hillPosition }
    )
  }
}
