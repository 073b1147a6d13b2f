/*
 * Draws the swipe-to-remove feedback under a RecyclerView item: a colored rounded rectangle behind
 * the swiped row, with the removal label centered in the uncovered strip. Colors, paint and text
 * metrics are resolved once at construction. `onChildDraw` moves the item view by the swipe offset
 * and paints only while swiping. Subclasses still supply the movement flags and swipe handling.
 */
package se.sj.android.purchase2.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView


import se.sj.android.R
import se.sj.android.util.themeRegularFont
import com.melsanor.apputils.common.ui.sp2px
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.appcompat.ui.multiplyAlpha

/**
 * A ItemTouchHelper.Callback that draws a colored background for the item with some text on it
 */
abstract class RemoveDrawingItemTouchHelperCallback(
  context: Context,
  val text: String = context.getString(R.string.general_remove_action),
) : ItemTouchHelper.Callback() {

  @ColorInt
  private val backgroundColor: Int
  @ColorInt
  private val textColor: Int
  private val paint: Paint
  private val textOffsetX: Float
  private val textOffsetY: Float
  private val textWidth: Float

  /**
   * The text is measured here once, so the label must not change after construction.
   */
  init {
    backgroundColor = ContextCompat.getColor(context, R.color.purchase2_travellerRemovalBackground)
    textColor = ContextCompat.getColor(context, R.color.purchase2_travellerRemovalTextColor)

    paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
      textSize = context.resources.sp2px(16f)
      textAlign = Paint.Align.CENTER
      typeface = context.themeRegularFont
    }

    textOffsetX = context.resources.dp2px(19f)

    val textBounds = Rect()
    paint.getTextBounds(text, 0, text.length, textBounds)
    // The bounds are relative to the baseline, and their center is negative above it, so adding
    // this offset to a row's middle centers the glyphs vertically there.
    textOffsetY = -textBounds.exactCenterY()
    textWidth = textBounds.width().toFloat()
  }

  override fun onChildDraw(
    c: Canvas,
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    dX: Float,
    dY: Float,
    actionState: Int,
    isCurrentlyActive: Boolean
  ) {
    // The item view is moved by the offsets itself, so the colored area stays visible beside it.
    viewHolder.itemView.translationX = dX
    viewHolder.itemView.translationY = dY
    if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
      drawBackground(c, viewHolder.itemView)
      drawText(c, viewHolder.itemView, dX)
    }
  }

  private fun drawBackground(canvas: Canvas, view: View) {
    // Only a CardView gives a corner radius, so the background matches the card's rounded corners.
    val radius = if (view is CardView) {
      view.radius
    } else {
      0f
    }
    // The alpha is scaled by the view's own alpha, so the background fades together with the item.
    paint.color = backgroundColor.multiplyAlpha(view.alpha)
    canvas.drawRoundRect(
      view.left.toFloat(),
      view.top + view.translationY,
      view.right.toFloat(),
      view.bottom + view.translationY,
      radius,
      radius,
      paint
    )
  }

  private fun drawText(canvas: Canvas, view: View, dX: Float) {
    val right = dX > 0
    // The label sits halfway across the uncovered strip, which is |dX| wide on the side the item
    // moved away from.
    val distance = (if (!right) -dX else dX) / 2f
    // Example: textWidth 62, textOffsetX 19 and width 400 give bounds 50 to 200, so dX -160 yields
    // 80 and the text is centered 80px left of the right edge, while dX -40 is raised to 50.
    val distanceClipped = distance.coerceIn((textWidth + 2 * textOffsetX) / 2f, view.width / 2f)
    val x = if (right) {
      view.left + distanceClipped
    } else {
      view.right - distanceClipped
    }
    val y = view.top + view.translationY + (view.height / 2f) + textOffsetY
    paint.color = textColor.multiplyAlpha(view.alpha)
    canvas.drawText(
      text,
      x,
      y,
      paint
    )
  }
}
