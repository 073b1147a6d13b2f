/*
 * Shows one carriage in the seat map overview: an id label centred in the top padding, and a
 * centred row of icons in the bottom padding (class labels plus an optional bistro drawable). All
 * drawables are registered with BaseCarriageOverviewView, which positions them through
 * layoutDrawables. Toggling active adds state_active to the view's drawable state. Each drawable
 * state change then animates the icon tint towards the colour for the new state and refreshes the
 * spoken description.
 */
package se.sj.android.purchase.journey.seatmap

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity

import androidx.core.content.ContextCompat

import com.melsanor.apputils.appcompat.ui.StandardCurve
import com.melsanor.apputils.appcompat.ui.tint
import com.melsanor.apputils.common.ui.GammaEvaluator
import com.melsanor.apputils.common.ui.dp2pxOffset
import com.melsanor.apputils.common.ui.endSafely

import se.sj.android.R
import se.sj.android.seatmap.BaseCarriageOverviewView
import se.sj.android.seatmap.BookableCarriage
import se.sj.android.seatmap.DisplayableCarriage
import se.sj.android.ui.IntProperty
import se.sj.android.util.colorOnSurface

class CarriageOverviewView(
    context: Context,
    carriage: DisplayableCarriage,
) : BaseCarriageOverviewView(context, carriage) {

    private val container = Rect()
    private val boundsRect = Rect()

    private val carriageIdDrawable: CarriageIdDrawable?
    private val icons: Array<Drawable>
    private val iconMargin: Int
    private val iconTint = ContextCompat.getColorStateList(context, R.color.seatmap_icon_tint)!!

    private var baseContentDescription: String? = null
    private var currentIconTint: Int = 0
        set(value) {
            // The guard skips retinting when the animator writes the same colour again.
            if (value == field) {
                return
            }
            field = value
            icons.forEach { icon -> icon.tint(iconTint) }
        }

    /**
     * A change calls refreshDrawableState, which runs onCreateDrawableState and then
     * drawableStateChanged.
     */
    var active = false
        set(isActive) {
            if (field != isActive) {
                field = isActive
                refreshDrawableState()
            }
        }

    init {
        val carriage = carriage
        carriageIdDrawable = when (carriage) {
            is BookableCarriage -> registerDrawable(CarriageIdDrawable(context, carriage), true)
            else -> null
        }

        val paddingH = resources.dp2pxOffset(1f)

        // The 43dp top padding is the band where the id drawable is centred. The 29dp bottom
        // padding is where the icon row is placed.
        setPadding(paddingH, resources.dp2pxOffset(43f), paddingH, resources.dp2pxOffset(29f))

        icons = getCarriageOverviewIcons(carriage)
            .map { icon -> registerDrawable(icon, true) }
            .toTypedArray()
        iconMargin = resources.dp2pxOffset(4f)

        // This sets the starting colour that the first tint animation runs from.
        currentIconTint = iconTint.getColorForState(drawableState, context.colorOnSurface)

        when (carriage) {
            is BookableCarriage -> {
                isClickable = true
                // Only bookable carriages are clickable and get a spoken description. For other
                // carriages, baseContentDescription stays null.
                baseContentDescription = context.getString(R.string.purchase_carriageWithId_voice, carriage.id)
                updateContentDescription()
            }
        }
    }

    private var _tintAnimator: ObjectAnimator? = null
    /**
     * The animator is created on first use and cached. Its placeholder black values are replaced
     * by setIntValues before every start.
     */
    private val tintAnimator: ObjectAnimator
        get() = _tintAnimator ?: ObjectAnimator.ofInt(this, CURRENT_TINT_PROPERTY, Color.BLACK, Color.BLACK).apply {
            setEvaluator(GammaEvaluator)
            interpolator = StandardCurve
            duration = 250
        }.also {
            _tintAnimator = it
        }

    override fun layoutDrawables() {
        super.layoutDrawables()

        if (icons.isNotEmpty()) {
            layoutIcons()
        }

        if (carriageIdDrawable != null) {
            boundsRect.setEmpty()
            boundsRect.right = carriageIdDrawable.intrinsicWidth
            boundsRect.bottom = carriageIdDrawable.intrinsicHeight
            // This centres the drawable horizontally across the whole view and vertically within
            // the top padding. For example, a width of 100, a 30x20 drawable and a paddingTop of
            // 43 give an offset of (35, 11).
            boundsRect.offset((width - boundsRect.width()) / 2, (paddingTop - boundsRect.height()) / 2)
            carriageIdDrawable.bounds = boundsRect
        }
    }

    private fun getCarriageOverviewIcons(carriage: DisplayableCarriage): List<Drawable> {
        return mutableListOf<Drawable>().apply {
            // Each check adds at most one drawable, so the row holds zero to three icons in the
            // order comfort, extended, bistro.
            if (carriage is BookableCarriage && carriage.hasComfortClass) {
                val label = resources.getString(R.string.purchase_classTypeComfortShort_label)
                add(CarriageClassDrawable(context, label))
            }
            if (carriage is BookableCarriage && carriage.hasStandardExtendedClass) {
                val label = resources.getString(R.string.purchase_classTypeStandardExtendedShort_label)
                add(CarriageClassDrawable(context, label))
            }
            if (carriage.type.hasAttributes(2)) {
                // If the resource cannot be loaded, the icon is skipped.
                ContextCompat.getDrawable(context, R.drawable.snk_bistro)?.let(::add)
            }
        }
    }

    private fun layoutIcons() {
        // The total width is a leading margin plus each icon's width and a trailing margin. For
        // example, icons 20 and 16 wide with a 4px margin give 4 + 24 + 20 = 48.
        var currentX = iconMargin
        val bottom = paddingBottom

        // Add widths and spacing to get total
        icons.forEach { icon ->
            currentX += icon.intrinsicWidth + iconMargin
        }

        // Define container size below carriage
        container.set(0, height - bottom, currentX, height)
        // Offset container to center
        container.offset((width / 2) - (container.width() / 2), 0)
        // The running x position restarts at the leading margin, now relative to the centred
        // container.
        currentX = iconMargin

        icons.forEach { icon ->
            Gravity.apply(Gravity.START, icon.intrinsicWidth, icon.intrinsicHeight, container, currentX, 0, boundsRect)
            currentX += icon.intrinsicWidth + iconMargin
            // setBounds copies the rectangle's values, so boundsRect can be reused for every icon.
            icon.bounds = boundsRect
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        // Cancelling first restarts the animation from the colour currently shown, so a state
        // change mid-animation does not jump.
        tintAnimator.cancel()
        tintAnimator.setIntValues(currentIconTint, iconTint.getColorForState(drawableState, context.colorOnSurface))
        tintAnimator.start()

        updateContentDescription()
    }

    private fun updateContentDescription() {
        val baseContentDescription = baseContentDescription
        contentDescription = when {
            // When active, the spoken text gets the shown label appended after the carriage id.
            carriage is BookableCarriage && active -> {
                "$baseContentDescription, ${resources.getString(R.string.purchase_shown_voice)}"
            }

            else -> baseContentDescription
        }
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        // This finishes any running tint animation, so the icons immediately show the colour for
        // the current state.
        _tintAnimator?.endSafely()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // The extra slot makes room for state_active when mergeDrawableStates adds it.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (active) {
            mergeDrawableStates(drawableState, intArrayOf(android.R.attr.state_active))
        }
        return drawableState
    }

    companion object {
        /**
         * This property lets ObjectAnimator read and write currentIconTint, so each animated frame
         * goes through its setter.
         */
        private val CURRENT_TINT_PROPERTY = IntProperty<CarriageOverviewView>("currentIconTint",
            setter = { view, tint -> view.currentIconTint = tint },
            getter = { it.currentIconTint })
    }
}
