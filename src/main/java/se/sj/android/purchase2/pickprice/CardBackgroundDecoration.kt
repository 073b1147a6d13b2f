/*
 * Frames all card-part rows of a RecyclerView in one rounded outline. getItemOffsets pushes card
 * parts in from both sides and adds space above the card's first row. onDraw then scans the
 * visible children for the card's top and bottom rows and strokes a single rounded rectangle
 * between them.
 */
package se.sj.android.purchase2.pickprice

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.ui.dp2pxOffset
import se.sj.android.R

/**
 * Draws a rounded rectangle outline around the visible card, grouping the items inside it.
 *
 * Items take part in the card if their [RecyclerView.ViewHolder]s implement [CardPartViewHolder];
 * [CardPartViewHolder.isCardTop] and [CardPartViewHolder.isCardBottom] mark where the card begins and ends.
 */
class CardBackgroundDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val radius: Float = context.resources.dp2px(8f)
    private val paint: Paint
    private val horizontalInset: Int = context.resources.dp2pxOffset(16f)
    private val topInset: Int = context.resources.dp2pxOffset(8f)

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.color_on_surface_alpha_20)
            style = Paint.Style.STROKE
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val vh = parent.getChildViewHolder(view)
        if (vh is CardPartViewHolder) {
            outRect.set(horizontalInset, if (vh.isCardTop) topInset else 0, horizontalInset, 0)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Edges start one radius beyond the view, so if the top or bottom row is scrolled off, the
        // rounded corners fall outside the visible area and the card seems to continue. For
        // example, a radius of 16px and a height of 1000px give a bottom of 1016.
        var top = -radius
        var bottom = parent.height + radius
        var anyCard = false
        for (i in 0 until parent.childCount) {
            val child: View = parent.getChildAt(i)
            val vh = parent.getChildViewHolder(child)
            if (vh is CardPartViewHolder) {
                // translationY is added so the outline follows rows while they animate; if several
                // rows claim the top or bottom, the last child scanned wins.
                if (vh.isCardTop) top = child.top + child.translationY
                if (vh.isCardBottom) bottom = child.bottom + child.translationY
                anyCard = true
            }
        }
        // With no card part on screen nothing is drawn, rather than a rectangle spanning the whole
        // view.
        if (!anyCard) return
        canvas.drawRoundRect(
            horizontalInset.toFloat(),
            top,
            (parent.width - horizontalInset).toFloat(),
            bottom,
            radius,
            radius,
            paint
        )
    }
}
