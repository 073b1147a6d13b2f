/*
 * Draws horizontal divider bars above and below the items of a vertical LinearLayoutManager, with
 * a DividerDelegate choosing DIVIDER_TOP and DIVIDER_BOTTOM flags for each view holder.
 * getItemOffsets reserves dividerThickness pixels where a bar will go and records in two weak sets
 * which item views hold top or bottom space, so a gap shared by two neighbors is reserved once.
 * performDraw paints the bars from onDraw beneath the children or, when drawOverViews is true,
 * from onDrawOver on top of them with no space reserved. Thickness and colors start from the
 * theme.
 */
package com.melsanor.apputils.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.IntDef
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.appcompat.ui.multiplyAlpha
import com.melsanor.apputils.common.ui.dp2pxSize

import java.util.Collections
import java.util.WeakHashMap

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.math.roundToInt

@SuppressLint("NewApi")
class DividerDecoration(
        private val context: Context,
        private val dividerDelegate: DividerDelegate
) : RecyclerView.ItemDecoration() {

    /**
     * Bit flags that may be combined: DIVIDER_TOP or DIVIDER_BOTTOM gives 0x03, which is
     * DIVIDER_ALL; SOURCE retention leaves it to lint checks only.
     */
    @IntDef(flag = true, value = [DIVIDER_TOP, DIVIDER_BOTTOM])
    @Retention(AnnotationRetention.SOURCE)
    annotation class DividerFlags

    /**
     * getItemOffsets and performDraw each ask separately, so a holder whose flags change between
     * layout and draw gets bars where no space was reserved.
     */
    interface DividerDelegate {
        @DividerFlags
        fun getDividerFlags(vh: RecyclerView.ViewHolder): Int
    }

    /**
     * Holders that implement Dividable pick their own flags; all others get defaultDividerFlags,
     * DIVIDER_NONE unless given.
     */
    class ViewHolderDividerDelegate(@DividerFlags private val defaultDividerFlags: Int = 0) : DividerDelegate {
        @DividerFlags
        override fun getDividerFlags(vh: RecyclerView.ViewHolder): Int {
            return (vh as? Dividable)?.dividerFlags ?: defaultDividerFlags
        }
    }

    companion object {
        const val DIVIDER_NONE    = 0x00
        const val DIVIDER_TOP     = 0x01
        const val DIVIDER_BOTTOM  = 0x02
        const val DIVIDER_ALL     = DIVIDER_TOP or DIVIDER_BOTTOM

        @JvmField
        val DEFAULT_DELEGATE = object : DividerDelegate {
            override fun getDividerFlags(vh: RecyclerView.ViewHolder): Int {
                return DIVIDER_ALL
            }
        }
    }

    /**
     * Converts a size in a TypedValue unit to whole pixels and returns this for chaining; 1.5 dp
     * at density 1.5 gives 2.25, rounded to 2 px.
     */
    fun setDividerThickness(@Dimension thickness: Float, unit: Int): DividerDecoration {
        dividerThickness = TypedValue.applyDimension(unit, thickness, context.resources.displayMetrics).roundToInt()
        return this
    }

    fun setInsetStart(@Dimension insetStart: Float, unit: Int): DividerDecoration {
        this.insetStart = TypedValue.applyDimension(unit, insetStart, context.resources.displayMetrics).roundToInt()
        return this
    }

    fun setInsetEnd(@Dimension insetEnd: Float, unit: Int): DividerDecoration {
        this.insetEnd = TypedValue.applyDimension(unit, insetEnd, context.resources.displayMetrics).roundToInt()
        return this
    }

    /**
     * The thickness of the divider item.
     */
    @Dimension
    @get:Dimension
    var dividerThickness = 0

    /**
     * Sets the color to the colors of the divider
     */
    @ColorInt
    @get:ColorInt
    var color = 0

    /**
     * Fills the bar's full width behind the inset divider when drawing beneath items; any alpha
     * but 0xFF throws IllegalArgumentException, so a translucent theme value makes the constructor
     * throw.
     */
    @ColorInt
    var backgroundColor = Color.WHITE
        set(@ColorInt value) {
            if (Color.alpha(value) != 0xFF) throw IllegalArgumentException("Divider background color cannot be translucent")
            field = value
        }

    /**
     * In pixels; insetStart trims the left end of each bar left-to-right and the right end
     * right-to-left, insetEnd the other end.
     */
    @Dimension
    var insetStart = 0

    @Dimension
    var insetEnd = 0

    /**
     * Whether the divider is drawn over the items instead of under them.
     * <p>
     * If `true`, the divider is drawn after all the children. The default is `false`.
     */
    @get:JvmName("drawsOverViews")
    var drawOverViews = false

    private val paint = Paint()

    // The items whose top or bottom space this decoration reserved, as RecyclerView keeps it.
    private val viewsWithTopSpace: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())
    /**
     * WeakHashMap keys hold views weakly, so a view RecyclerView drops leaves the set once
     * collected.
     */
    private val viewsWithBottomSpace: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())

    /**
     * Reads the divider thickness and colors from the current theme.
     */
    init {
        // Values come from the bonDividerDecorationStyle theme attribute, else the
        // Widget_AppUtils_DividerDecoration style; lacking both, thickness is dp2pxSize(1f),
        // background white and color black.
        context.obtainStyledAttributes(
            null,
            R.styleable.DividerDecoration,
            R.attr.bonDividerDecorationStyle,
            R.style.Widget_AppUtils_DividerDecoration,
        ).run {
            dividerThickness = getDimensionPixelSize(
                R.styleable.DividerDecoration_bonDividerThickness,
                context.resources.dp2pxSize(1f)
            )
            backgroundColor = getColor(R.styleable.DividerDecoration_bonDividerBackgroundColor, Color.WHITE)
            color           = getColor(R.styleable.DividerDecoration_bonDividerColor, Color.BLACK)
            recycle()
        }
    }

    /**
     * Only one of onDraw and onDrawOver paints, chosen by drawOverViews; here bars go down before
     * the children, which cover any overlap.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!drawOverViews) {
            performDraw(c, parent)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (drawOverViews) {
            performDraw(c, parent)
        }
    }

    /**
     * Throws IllegalArgumentException unless the layout manager is a vertical LinearLayoutManager.
     */
    private fun performDraw(c: Canvas, parent: RecyclerView) {
        val layoutManager = parent.layoutManager
        require(layoutManager is LinearLayoutManager)
        require(layoutManager.orientation == RecyclerView.VERTICAL)

        val isLayoutDirectionRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL

        val childCount = parent.childCount
        repeat(childCount) { idx ->
            val child = parent.getChildAt(idx)
            if (child.visibility != View.VISIBLE) return@repeat
            val viewHolder = parent.getChildViewHolder(child) ?: return@repeat
            val flags = dividerDelegate.getDividerFlags(viewHolder)
            if (flags == DIVIDER_NONE) return@repeat

            // The top bar ends at the child's top edge and follows translationY; top 100,
            // translationY 0 and thickness 2 give 98 to 100.
            val top    = child.top + child.translationY - dividerThickness
            val bottom = top + dividerThickness

            val childLeft  = child.left + child.translationX
            val childRight = child.right + child.translationX
            val leftDivider: Float
            val rightDivider: Float
            // For a child from 0 to 400 with insetStart 16 and insetEnd 8, the bar spans 16 to 392
            // left-to-right and 8 to 384 right-to-left.
            if (isLayoutDirectionRtl) {
                leftDivider  = childLeft + insetEnd
                rightDivider = childRight - insetStart
            } else {
                leftDivider  = childLeft + insetStart
                rightDivider = childRight - insetEnd
            }
            // Both colors pass through multiplyAlpha with this alpha, so bars follow a fading
            // item.
            val alpha = child.alpha

            // Top divider
            if (flags and DIVIDER_TOP != 0) {
                // The full-width background strip is painted only beneath items, so inset gaps
                // show backgroundColor rather than what lies behind the list.
                if (!drawOverViews) {
                    paint.color = backgroundColor.multiplyAlpha(alpha)
                    c.drawRect(childLeft.toFloat(), top, childRight.toFloat(), bottom, paint)
                }
                paint.color = color.multiplyAlpha(alpha)
                c.drawRect(leftDivider, top, rightDivider, bottom, paint)
            }

            // Bottom divider
            if (flags and DIVIDER_BOTTOM != 0) {
                // The bottom divider goes directly beneath the item.
                val offset = (child.height + dividerThickness).toFloat()

                // Offset is height plus thickness from the top bar, so with top 100, height 50 and
                // thickness 2 the bar spans 150 to 152, the child's bottom edge.
                if (!drawOverViews) {
                    paint.color = backgroundColor.multiplyAlpha(alpha)
                    c.drawRect(childLeft.toFloat(), top + offset, childRight.toFloat(), bottom + offset, paint)
                }
                paint.color = color.multiplyAlpha(alpha)
                c.drawRect(leftDivider, top + offset, rightDivider, bottom + offset, paint)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Stays empty when bars are drawn over views, since those need no space.
        outRect.setEmpty()
        if (drawOverViews) return

        val viewHolder = parent.getChildViewHolder(view) ?: return
        val flags = dividerDelegate.getDividerFlags(viewHolder)
        val adapter = parent.adapter!!
        // next is the laid-out holder one position down, or null for the last item, an item
        // without a position, or a neighbor with no view yet; a null next counts as DIVIDER_NONE.
        val next =
                if (viewHolder.adapterPosition >= 0 && viewHolder.adapterPosition < adapter.itemCount - 1) {
                    parent.laidOutHolder(viewHolder.adapterPosition + 1)
                } else {
                    null
                }
        val nextFlags = next?.let { dividerDelegate.getDividerFlags(it) } ?: DIVIDER_NONE

        // A top divider uses the gap left under the previous item, or its own top space when the
        // previous item has none; the first item's top divider has no space of its own. A gap is
        // reserved once: not under this item when the next one already holds it as top space.
        if ((flags and DIVIDER_BOTTOM != 0 || nextFlags and DIVIDER_TOP != 0)
                && (next == null || next.itemView !in viewsWithTopSpace)) {
            // Example: thickness 2, this item has DIVIDER_BOTTOM and the next view is not in
            // viewsWithTopSpace, so bottom becomes 2; had it held top space, bottom would stay 0.
            outRect.bottom = dividerThickness
        }
        // The check also excludes NO_POSITION, so an item without a position reserves no top
        // space.
        if (flags and DIVIDER_TOP != 0 && viewHolder.adapterPosition > 0) {
            val prevView = parent.laidOutHolder(viewHolder.adapterPosition - 1)?.itemView
            if (prevView == null || prevView !in viewsWithBottomSpace) {
                outRect.top = dividerThickness
            }
        }
        // Recorded each pass so neighbors measured later see which side owns a gap; removal stops
        // a rebound view keeping an earlier claim.
        if (outRect.top != 0) viewsWithTopSpace.add(view) else viewsWithTopSpace.remove(view)
        if (outRect.bottom != 0) viewsWithBottomSpace.add(view) else viewsWithBottomSpace.remove(view)
    }

    // The holder laid out at the adapter position, or null. RecyclerView's own lookup finds none
    // in a layout that follows a change of the whole data set, as the first layout does.
    private fun RecyclerView.laidOutHolder(position: Int): RecyclerView.ViewHolder? =
            (0 until childCount).map { getChildViewHolder(getChildAt(it)) }.firstOrNull { it?.adapterPosition == position }
}
