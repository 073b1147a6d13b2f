/*
 * Draws up to three small price icons (loyalty earning, last minute, family discount) stacked in a
 * row or a column inside its bounds. setDecoration stores which icons apply. updateDrawables then
 * rebuilds the visible list in a fixed order, applies the current tint and places each icon from
 * the top-left of the bounds with a fixed gap. Each icon is loaded lazily, tinted, registered with
 * the container once and reused afterwards. Changes to orientation, iconSize, bounds, tint list or
 * tint mode all run updateDrawables again, and the intrinsic size follows the number of visible
 * icons.
 */
package se.sj.android.purchase2.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.melsanor.apputils.appcompat.ui.DrawableContainerDrawable
import com.melsanor.apputils.appcompat.ui.tint
import com.melsanor.apputils.common.ui.dp2pxOffset
import com.melsanor.apputils.common.ui.dp2pxSize
import se.sj.android.R

class PriceDecorationDrawable(private val context: Context) : DrawableContainerDrawable() {

    /**
     * Gap placed between neighbouring icons only, not after the last one.
     */
    private val drawableSpacing: Int = context.resources.dp2pxOffset(
        2f,
    )

    enum class Orientation {
        HORIZONTAL, VERTICAL

    }
    companion object {
        /**
         * Matches the three possible icons and is used as the list's initial capacity.
         */
        private const val MAX_DRAWABLES = 3
    }

    private var tintList: ColorStateList? = null
    private var tintMode = PorterDuff.Mode.SRC_IN

    private var hasFamilyDiscount: Boolean = false
    private var hasLastMinutePrice: Boolean = false
    private var hasLoyaltyCampaignEarning: Boolean = false

    /**
     * These stay null until the matching getter first needs the icon.
     */
    private var _familyDiscountDrawable: Drawable? = null
    private var _lastMinuteDrawable: Drawable? = null
    private var _loyaltyCampaignEarningDrawble: Drawable? = null

    /**
     * On first access the icon is loaded, tinted with the current tint list and mode, and
     * registered. The result is cached so every later access returns the same instance.
     * getDrawable failing to load the resource throws through the !!.
     */
    private val loyaltyCampaignEarningDrawble: Drawable
        get() {
            return _loyaltyCampaignEarningDrawble ?: run {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_s_n_k_icon_s_j_prio_points
                )!!.tint(tintList, tintMode).also {
                    _loyaltyCampaignEarningDrawble = registerDrawable(it, false)
                }
            }
        }
    private val lastMinuteDrawable: Drawable
        get() {
            return _lastMinuteDrawable ?: run {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_s_n_k_icon_last_minute
                )!!.tint(tintList, tintMode).also {
                    _lastMinuteDrawable = registerDrawable(it, false)
                }
            }
        }

    private val familyDiscountDrawable: Drawable
        get() {
            return _familyDiscountDrawable ?: run {
                ContextCompat.getDrawable(context, R.drawable.ic_heart_12dp)!!.tint(tintList, tintMode)
                    .also {
                        _familyDiscountDrawable = registerDrawable(it, false)
                    }
            }
        }

    /**
     * Rebuilt from scratch on each update; list order decides both drawing order and position.
     */
    private val visibleDrawbles = ArrayList<Drawable>(MAX_DRAWABLES)

    var orientation = Orientation.VERTICAL
        set(value) {
            field = value
            updateDrawables()
            invalidateSelf()
        }

    /**
     * Defaults to 11dp; assigning it re-places every visible icon and redraws.
     */
    var iconSize: Int = context.resources.dp2pxSize(
        11f,
    )
        set(value) {
            field = value
            updateDrawables()
            invalidateSelf()
        }

    val hasVisibleIcons: Boolean
        get() {
            return visibleDrawbles.isNotEmpty()
        }

    override fun getIntrinsicWidth(): Int {
        return if (visibleDrawbles.isEmpty()) {
            0
        } else {
            when (orientation) {
                // With three icons, iconSize 33 px and spacing 6 px, the width is 3*33 + 2*6 = 111
                // px. The empty check avoids the negative spacing term when no icons are visible.
                Orientation.HORIZONTAL -> iconSize * visibleDrawbles.size + drawableSpacing * (visibleDrawbles.size - 1)
                Orientation.VERTICAL -> iconSize
            }
        }
    }

    override fun getIntrinsicHeight(): Int {
        return if (visibleDrawbles.isEmpty()) {
            0
        } else {
            when (orientation) {
                Orientation.HORIZONTAL -> iconSize
                Orientation.VERTICAL -> iconSize * visibleDrawbles.size + drawableSpacing * (visibleDrawbles.size - 1)
            }
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Icon positions are computed from bounds, so they must be recomputed whenever the bounds
        // move or resize.
        updateDrawables()
    }

    fun setDecoration(
        timetablePrices: TimetablePrices?,
        hasLastMinutePrice: Boolean,
        hasLoyaltyCampaignEarning: Boolean,
        hasFamilyDiscount: Boolean,
        affectedByCompanyAgreement: Boolean
    ) {
        this.hasLastMinutePrice = hasLastMinutePrice
        this.hasLoyaltyCampaignEarning = hasLoyaltyCampaignEarning
        // The family icon needs more than its flag: prices must have loaded as Success, not be
        // last-minute, and not be affected by a company agreement. The other two flags are taken
        // as given.
        this.hasFamilyDiscount = hasFamilyDiscount &&
            timetablePrices is TimetablePrices.Success &&
            !timetablePrices.isLastMinute &&
            !affectedByCompanyAgreement

        updateDrawables()
    }

    private fun updateDrawables() {
        // Clearing first means repeated calls never add an icon twice.
        visibleDrawbles.clear()

        if (hasLoyaltyCampaignEarning) {
            visibleDrawbles.add(loyaltyCampaignEarningDrawble)
        }
        if (hasLastMinutePrice) {
            visibleDrawbles.add(lastMinuteDrawable)
        }
        if (hasFamilyDiscount) {
            visibleDrawbles.add(familyDiscountDrawable)
        }

        var offset = 0
        visibleDrawbles.forEach {
            // Reapplied on every update so a tint change made after an icon was cached still
            // reaches it.
            it.setTintMode(this.tintMode)
            it.setTintList(this.tintList)
            offset = layout(it, offset)
        }
    }

    // Places the drawable at the given offset and returns the offset for the next one
    private fun layout(drawable: Drawable, offset: Int): Int {
        val bounds = bounds
        // Horizontally, with bounds.left 10, iconSize 33 and spacing 6, the three icons get left
        // edges 10, 49 and 88. Vertically, the same steps apply to top.
        val left = bounds.left + if (orientation == Orientation.HORIZONTAL) offset else 0
        val top = bounds.top + if (orientation == Orientation.VERTICAL) offset else 0
        drawable.setBounds(
            left, top, left + iconSize, top + iconSize
        )
        return offset + iconSize + drawableSpacing
    }

    override fun draw(canvas: Canvas) {
        // Only icons in the visible list are drawn; cached but unused icons are skipped.
        visibleDrawbles.forEach { it.draw(canvas) }
    }

    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        // Re-laying out happens only when the mode actually changes.
        if (tintMode != this.tintMode) {
            this.tintMode = tintMode!!
            updateDrawables()
        }
    }

    override fun setTintList(tint: ColorStateList?) {
        if (tint != this.tintList) {
            this.tintList = tint
            updateDrawables()
        }
    }

    override fun getOpacity(): Int {
        // Reported as translucent because the icons leave parts of the bounds uncovered.
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        // Alpha and colour filters are not supported here; calling either throws.
        throw UnsupportedOperationException()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        throw UnsupportedOperationException()
    }
}
