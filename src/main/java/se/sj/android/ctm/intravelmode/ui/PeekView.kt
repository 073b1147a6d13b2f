/*
 * Shows a travel-mode peek bar with a journey title, a details row, a common info line, an
 * overflow menu and an animated expand arrow, all driven by an expansion fraction from 0 to 1.
 * setPeekInfo stores the PeekInfo and the fragment and hands update to debouncedUpdater, which
 * fills the views. update waits for a global layout if the view has not been laid out yet.
 * onLayout places the title and re-runs update while the details row is too wide, so
 * detailsViewWidthState steps toward DOES_NOT_FIT. setPercentExpanded feeds updateViews, which
 * blends arrow, colours, alphas and title position from that fraction.
 */
package se.sj.android.ctm.intravelmode.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.RippleDrawable
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.melsanor.apputils.appcompat.ui.AccelerationCurve
import com.melsanor.apputils.appcompat.ui.StandardCurve
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.common.ui.GammaEvaluator
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.util.lerp
import com.google.android.material.elevation.ElevationOverlayProvider
import java.util.concurrent.TimeUnit
import se.sj.android.R
import se.sj.android.ctm.intravelmode.CommuteInTravelModeFragment
import se.sj.android.ctm.intravelmode.model.PeekInfo
import se.sj.android.ui.AnimatedExpandArrow
import se.sj.android.util.DebouncedUpdater
import se.sj.android.util.PresentationUtils
import se.sj.android.util.colorOnSurface
import se.sj.android.util.colorSurface

@SuppressLint("ViewConstructor")
internal class PeekView(context: Context, attributeSet: AttributeSet) :
    RelativeLayout(context, attributeSet) {

    private val expandIcon: ImageButton by findView(R.id.expand_icon)
    private val title: TextView by findView(R.id.title)
    private val details: ViewGroup by findView(R.id.details)
    private val commonInfoView: TextView by findView(R.id.common_info)
    private val overflow: ImageButton by findView(R.id.overflow)

    private val expandArrow: AnimatedExpandArrow = AnimatedExpandArrow(context)
    private val rippleTintCollapsed: ColorStateList? = ContextCompat.getColorStateList(context, R.color.color_on_surface_alpha_4)
    /**
     * Null in edit mode, so in a layout preview setPeekInfo never calls update.
     */
    private val debouncedUpdater: DebouncedUpdater? = if (!isInEditMode) DebouncedUpdater(2, TimeUnit.SECONDS) else null
    /**
     * Compared with equals in setPeekInfo to decide whether to reset the width state; onLayout
     * also reuses it to repeat update.
     */
    private var currentPeekInfo: PeekInfo? = null
    /**
     * 0 means collapsed and 1 fully expanded; every blend in updateViews reads it.
     */
    private var percentExpanded = 0f
    /**
     * Direction of the latest change, kept so the expand icon height only switches on the side of
     * 0.5 the motion is heading to.
     */
    private var expanding = false
    /**
     * Title top as placed by RelativeLayout in the latest onLayout, before the offsets below are
     * applied; used as the expanded top while details are visible.
     */
    private var originalTitleTop = 0
    private val rippleTintExpandedNormal: ColorStateList? = ColorStateList.valueOf(context.colorOnSurface)


    private val collapsedTextColor: Int = context.colorOnSurface
    /**
     * Both colours read colorOnSurface, so blending between them yields that same colour at every
     * fraction.
     */
    private val normalTextColor: Int = context.colorOnSurface
    private val expandedBackgroundColor = context.colorSurface
    /**
     * The collapsed background is the theme surface colour with the elevation overlay for 8dp,
     * converted to pixels, composited only where the theme needs it.
     */
    private val collapsedBackgroundColor: Int = ElevationOverlayProvider(context).compositeOverlayWithThemeSurfaceColorIfNeeded(
        context.resources.dp2px(8F)
    )

    /**
     * Reset to FITS whenever a different PeekInfo arrives; advanced by at most one step per
     * update.
     */
    private var detailsViewWidthState: DetailsViewWidthState = DetailsViewWidthState.FITS

    private enum class DetailsViewWidthState {
        FITS,
        ABBREVIATED,
        MORE_ABBREVIATED,
        DOES_NOT_FIT
    }

    /**
     * Assigned in onFinishInflate; updateViews reads it, so calling updateViews before inflation
     * finishes throws.
     */
    private lateinit var ripple: RippleDrawable
    private var mItmFragment: CommuteInTravelModeFragment? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        ripple = RippleDrawable(ColorStateList.valueOf(context.colorOnSurface), null, null)
        expandIcon.background = ripple
        expandArrow.setTint(context.colorOnSurface)
        expandIcon.setImageDrawable(expandArrow)
        expandIcon.setColorFilter(context.colorOnSurface, PorterDuff.Mode.SRC_IN)

        // The overflow button gets its own ripple, tinted once here; updateViews never recolours
        // it.
        RippleDrawable(ColorStateList.valueOf(context.colorOnSurface), null, null).let {
            it.setColor(rippleTintExpandedNormal!!)
            overflow.background = it
        }
    }

    fun setPeekInfo(fragment: CommuteInTravelModeFragment, peekInfo: PeekInfo) {
        this.mItmFragment = fragment
        if (currentPeekInfo != peekInfo) {
            detailsViewWidthState = DetailsViewWidthState.FITS
        }
        currentPeekInfo = peekInfo
        debouncedUpdater?.run { update(fragment, peekInfo) }
        updateViews()
    }

    private fun isDetailsMeasuredTooWide(): Boolean {
        // Too wide when the details width plus its left margin exceeds what the expand icon leaves
        // free, e.g. 330 + 30 = 360 > 400 - 48 = 352.
        return details.measuredWidth + (details.layoutParams as LayoutParams).leftMargin > (measuredWidth - expandIcon.measuredWidth)
    }

    private fun checkAndSetDetailsMeasuredWidthState() {
        // Each too-wide measurement moves the state one step; a fitting one leaves it unchanged.
        if (!isDetailsMeasuredTooWide()) return

        detailsViewWidthState = when (detailsViewWidthState) {
            DetailsViewWidthState.FITS -> DetailsViewWidthState.ABBREVIATED
            DetailsViewWidthState.ABBREVIATED -> DetailsViewWidthState.MORE_ABBREVIATED
            DetailsViewWidthState.MORE_ABBREVIATED -> DetailsViewWidthState.DOES_NOT_FIT
            else -> DetailsViewWidthState.DOES_NOT_FIT
        }
    }

    private fun needsAnotherLayoutPass(): Boolean {
        // Stops the relayout loop once the row fits or the state has reached DOES_NOT_FIT.
        return isDetailsMeasuredTooWide() && detailsViewWidthState != DetailsViewWidthState.DOES_NOT_FIT
    }

    private fun isDetailsViewEmpty(): Boolean {
        // Also true when details has no children at all.
        return (0 until details.childCount).all { details.getChildAt(it).visibility != View.VISIBLE }
    }

    private fun update(fragment: CommuteInTravelModeFragment, peekInfo: PeekInfo) {
        val isPeekViewAttached = isLaidOut

        if (isPeekViewAttached) {
            // Animates the visibility, text and size changes made through the rest of this branch.
            TransitionManager.beginDelayedTransition(this)
            // Checked against the previous measurement, before this call changes content or sizes.
            checkAndSetDetailsMeasuredWidthState()

            title.text = PresentationUtils.formatJourneyLocations(peekInfo.fromStation.name(), peekInfo.toStation.name())
            updateContentDescription()
            // Every details child is hidden and the common departure info is shown in their place.
            for (i in 0 until details.childCount) {
                details.getChildAt(i).visibility = View.GONE
            }
            commonInfoView.text = context.getString(R.string.nii_itm_common_departure_info)
            commonInfoView.visibility = View.VISIBLE
            if (peekInfo.journeyActions.isEmpty()) {
                overflow.visibility = View.GONE
            } else {
                overflow.visibility = View.VISIBLE
                // Each click builds a fresh menu from this call's peekInfo; item ids are list
                // indices, so the lookup below maps a tapped item back to its action.
                overflow.setOnClickListener {
                    val menu = PopupMenu(fragment.requireContext(), overflow)
                    peekInfo.journeyActions.forEachIndexed { index, action ->
                        menu.menu.add(Menu.NONE, index, index, action.first)
                    }
                    menu.setOnMenuItemClickListener {
                        peekInfo.journeyActions[it.itemId].second()
                        true
                    }
                    menu.show()
                }
            }
            // Hidden first and shown again only when some child is visible.
            details.visibility = View.GONE
            if (isDetailsViewEmpty()) {
                expandIcon.layoutParams = expandIcon.layoutParams.apply {
                    height = LayoutParams.MATCH_PARENT
                }
            } else {
                details.visibility = View.VISIBLE
                if (detailsViewWidthState == DetailsViewWidthState.DOES_NOT_FIT) {
                    // The icon height becomes half its measured width, e.g. 96px wide gives 48px
                    // high.
                    expandIcon.layoutParams = expandIcon.layoutParams.apply { height = expandIcon.measuredWidth / 2 }
                } else {
                    expandIcon.layoutParams = expandIcon.layoutParams.apply { height = LayoutParams.MATCH_PARENT }
                }
            }
            if (detailsViewWidthState != DetailsViewWidthState.DOES_NOT_FIT) {
                // Triggers onLayout, which re-measures and calls update again if the row is still
                // too wide.
                requestLayout()
            }
        } else {
            // Wait until we are laid out before updating
            val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so the listener fires once; otherwise every later global
                    // layout would run update again.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    update(fragment, peekInfo)
                }
            }
            viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
            requestLayout()
        }
    }

    private fun updateContentDescription() {
        // Announces hide only at full expansion; any smaller fraction announces show.
        val text = if (percentExpanded >= 1F) {
            resources.getString(R.string.nii_hide_in_travel_mode_voice, title.text)
        } else {
            resources.getString(R.string.nii_show_in_travel_mode_voice, title.text)
        }
        expandIcon.contentDescription = text
        contentDescription = text
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Recorded before the horizontal and vertical offsets, which move the title away from
        // where RelativeLayout put it.
        originalTitleTop = title.top

        // Pushes the title right so it starts at the expand icon's right edge instead of
        // overlapping it.
        if (title.left < expandIcon.right) {
            title.offsetLeftAndRight(expandIcon.right - title.left)
        }
        updateTitlePosition()
        // onLayout, update and requestLayout form a loop that steps the width state each pass;
        // with a too-wide row it ends within three extra passes, at DOES_NOT_FIT.
        if (needsAnotherLayoutPass()) {
            val fragment = mItmFragment
            val peekInfo = currentPeekInfo
            if (fragment !== null && peekInfo !== null) {
                update(fragment, peekInfo)
            }
        }
    }

    private fun updateTitlePosition() {
        // Top that centres the title vertically, e.g. height 120 and title 40 give 40.
        val normalTop = (height - title.height) / 2
        val detailsExpandedTop = when (details.visibility) {
            View.VISIBLE -> originalTitleTop
            // Details is not visible, so use the position the title will have when we reach percentExpanded == 1.0
            else -> normalTop
        }
        // At fraction 0 the title sits at detailsExpandedTop and at 1 at normalTop, so when
        // details are hidden it stays centred throughout.
        val newTop = lerp(detailsExpandedTop, normalTop, percentExpanded)
        // offsetTopAndBottom is relative, so the difference from the current top is passed.
        title.offsetTopAndBottom(newTop - title.top)
    }

    fun setPercentExpanded(percentExpanded: Float) {
        // Ignoring repeats keeps expanding at the direction of the last real change.
        if (this.percentExpanded == percentExpanded) {
            return
        }
        expanding = percentExpanded > this.percentExpanded
        this.percentExpanded = percentExpanded
        updateViews()
    }

    fun updateViews() {
        val interpolation = StandardCurve.getInterpolation(percentExpanded)
        expandArrow.progress = interpolation
        updateContentDescription()

        // Details fade over the first half: fraction 0.25 feeds 0.5 to the curve, and from 0.5
        // onward they are fully transparent.
        details.alpha = 1F - AccelerationCurve.getInterpolation(
            (percentExpanded * 2F).coerceIn(
                0F,
                1F
            )
        )

        title.setTextColor(
            GammaEvaluator.invoke(
                interpolation,
                collapsedTextColor,
                normalTextColor
            )
        )

        commonInfoView.setTextColor(
            GammaEvaluator.invoke(
                interpolation,
                collapsedTextColor,
                normalTextColor
            )
        )

        expandIcon.alpha = 1F
        expandIcon.layoutParams = expandIcon.layoutParams.apply {
            // In DOES_NOT_FIT the icon becomes full height only past 0.5 while expanding and
            // half-width high only below 0.5 while collapsing, so small movements near the
            // midpoint do not flip it back and forth.
            if (expanding && percentExpanded > 0.5F && detailsViewWidthState == DetailsViewWidthState.DOES_NOT_FIT) {
                height = LayoutParams.MATCH_PARENT
            }
            if (!expanding && percentExpanded < 0.5F && detailsViewWidthState == DetailsViewWidthState.DOES_NOT_FIT) {
                height = expandIcon.measuredWidth / 2
            }
        }
        isClickable = true
        // The overflow button fades in with expansion and accepts taps only past the halfway
        // point.
        overflow.alpha = percentExpanded
        overflow.isEnabled = percentExpanded > 0.5F
        overflow.isClickable = percentExpanded > 0.5F

        ripple.setColor(if (percentExpanded < 0.5F) rippleTintCollapsed!! else rippleTintExpandedNormal!!)

        // The background blends from the elevated collapsed colour to the plain surface colour as
        // the fraction goes from 0 to 1.
        setBackgroundColor(GammaEvaluator.invoke(percentExpanded, collapsedBackgroundColor, expandedBackgroundColor))

        // Re-run on every fraction change, so the title moves together with the other blends.
        updateTitlePosition()
    }
}
