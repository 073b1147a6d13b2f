/*
 * Shows the in-travel-mode peek header: a trip title, the next departure or arrival, track,
 * countdown, remarks and an overflow menu, all taken from one PeekInfo. setPeekInfo stores the
 * data and calls update(), which fills and hides the child views and builds the accessibility
 * text. onLayout positions the title, then calls update() again while the details row is still
 * wider than the space beside the expand icon. Each such pass moves detailsViewWidthState one step
 * toward shorter labels, up to DOES_NOT_FIT. Separately, setPercentExpanded and
 * setPercentArrivalShown feed updateViews(), which blends alpha, colors, ripple tint and title
 * position from those two fractions.
 */
package se.sj.android.intravelmode.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.RippleDrawable
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.melsanor.apputils.appcompat.ui.AccelerationCurve
import com.melsanor.apputils.appcompat.ui.StandardCurve
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.common.ui.GammaEvaluator
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.common.util.lerp
import com.google.android.material.elevation.ElevationOverlayProvider
import java.util.concurrent.TimeUnit
import se.sj.android.R
import se.sj.android.extensions.isStrikeThroughEnabled
import se.sj.android.intravelmode.InTravelModeFragment
import se.sj.android.intravelmode.models.NextEventType
import se.sj.android.intravelmode.models.PeekInfo
import se.sj.android.intravelmode.models.PeekState
import se.sj.android.journey.models.SimpleTrack
import se.sj.android.journey.models.TransportReplacement
import se.sj.android.ui.AnimatedExpandArrow
import se.sj.android.util.CommonErrorUtils
import se.sj.android.util.DebouncedUpdater
import se.sj.android.util.PresentationUtils
import se.sj.android.util.colorOnSurface
import se.sj.android.util.colorSurface

/**
 * Expects a layout that contains every id looked up with findView below, since those views are
 * fetched by id from this view's children.
 */
class PeekView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    /**
     * Drawable on the expand button; updateViews sets its progress to the eased expansion
     * fraction.
     */
    private val expandArrow = AnimatedExpandArrow(context)
    /**
     * Assigned in onFinishInflate; updateViews recolors it, so updateViews must not run before
     * inflation finishes, or reading this lateinit property throws.
     */
    private lateinit var ripple: RippleDrawable

    private val rippleTintExpandedNormal: ColorStateList
    @ColorInt private val collapsedTextColor: Int
    @ColorInt private val normalTextColor: Int
    @ColorInt private val arrivedTextColor: Int
    @ColorInt private val expandedBackgroundColor: Int
    @ColorInt private val collapsedBackgroundColor: Int
    /**
     * getColorStateList may return null, which is why updateViews reads this with !!.
     */
    private val rippleTintCollapsed = ContextCompat.getColorStateList(context, R.color.color_on_surface_alpha_4)
    /**
     * Null in the layout editor, so setPeekInfo then never reaches update() and the preview shows
     * only the inflated defaults.
     */
    private val debouncedUpdater: DebouncedUpdater? = if (isInEditMode) null else DebouncedUpdater(2, TimeUnit.SECONDS)

    /**
     * Direction of the latest expansion change; updateViews uses it so the expand icon height
     * switches at 0.5 one way going up and the other way going down.
     */
    private var expanding = false
    private var percentExpanded = 0F
    /**
     * Fraction of the arrival presentation shown; it drives the title color, the expand icon fade
     * and clickability together with percentExpanded.
     */
    private var percentArrivalShown = 0F
    /**
     * Title top as placed by RelativeLayout in the last onLayout, before any offset;
     * updateTitlePosition interpolates away from it.
     */
    private var originalTitleTop = 0

    /**
     * Kept together with currentPeekInfo so onLayout can run update() again without a new call
     * from outside.
     */
    private var itmFragment: InTravelModeFragment? = null
    private var currentPeekInfo: PeekInfo? = null

    /**
     * How far the details texts have been shortened for the current PeekInfo; it returns to FITS
     * whenever a PeekInfo that is not equal to the previous one arrives.
     */
    private var detailsViewWidthState = DetailsViewWidthState.FITS

    /**
     * Steps are taken in declaration order, one per layout pass in which the details row is too
     * wide. ABBREVIATED switches to short time labels, MORE_ABBREVIATED also shortens the remark,
     * and DOES_NOT_FIT halves the expand icon height and stops further passes.
     */
    private enum class DetailsViewWidthState {
        FITS, ABBREVIATED, MORE_ABBREVIATED, DOES_NOT_FIT
    }

    init {
        rippleTintExpandedNormal = ColorStateList.valueOf(context.colorOnSurface)
        collapsedTextColor = context.colorOnSurface
        normalTextColor = context.colorOnSurface
        arrivedTextColor = context.colorOnSurface
        expandedBackgroundColor = context.colorSurface
        // The collapsed background is the theme surface with the elevation overlay for 8dp
        // composited on, so it differs from expandedBackgroundColor only where the theme applies
        // such overlays.
        collapsedBackgroundColor = ElevationOverlayProvider(context)
            .compositeOverlayWithThemeSurfaceColorIfNeeded(context.resources.dp2px(8f))
    }

    private val expandIcon: ImageButton by findView(R.id.expand_icon)
    private val overflow: ImageButton by findView(R.id.overflow)
    private val title: TextView by findView(R.id.title)
    private val progressBarView: ProgressBarView by findView(R.id.progress)
    private val details: ViewGroup by findView(R.id.details)
    private val eventTimeContextView: TextView by findView(R.id.event_time_context)
    private val eventTimeView: TextView by findView(R.id.next_event_time)
    private val previousEventTimeView: TextView by findView(R.id.previous_event_time)
    private val countdown: TextView by findView(R.id.countdown)
    private val trackLabelView: TextView by findView(R.id.track_label)
    private val trackView: TextView by findView(R.id.track)
    private val canceledView: TextView by findView(R.id.canceled)
    private val remarkView: TextView by findView(R.id.remark)
    private val untrustedJourneyWarning: TextView by findView(R.id.untrusted_warning)
    private val trafficInfoIsDown: TextView by findView(R.id.traffic_info_is_down)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The ripple has no content or mask; updateViews swaps its color between the expanded and
        // collapsed tints.
        ripple = RippleDrawable(ColorStateList.valueOf(context.colorOnSurface), null, null)
        expandIcon.background = ripple
        expandIcon.setImageDrawable(expandArrow)
        expandIcon.setColorFilter(context.colorOnSurface, PorterDuff.Mode.SRC_IN)

        // Make strike through work
        previousEventTimeView.isStrikeThroughEnabled = true
        val colorStateList = ColorStateList.valueOf(context.colorOnSurface)
        // The overflow ripple is created with onSurface and then given rippleTintExpandedNormal,
        // which holds the same color.
        overflow.background = RippleDrawable(colorStateList, null, null).apply {
            setColor(rippleTintExpandedNormal)
        }
    }

    /**
     * A PeekInfo equal to the current one keeps the width state, so re-sending unchanged data does
     * not undo shortening that earlier passes already found necessary.
     */
    fun setPeekInfo(fragment: InTravelModeFragment, peekInfo: PeekInfo) {
        this.itmFragment = fragment
        if (currentPeekInfo != peekInfo) detailsViewWidthState = DetailsViewWidthState.FITS
        currentPeekInfo = peekInfo
        debouncedUpdater?.run {
            update(fragment, peekInfo)
        }
    }

    /**
     * Compares the details row plus its horizontal margins with the room left beside the expand
     * icon. Example: view 400 px, icon 48 px, so the limit is 352; details 300 px with margins 16
     * and 16 gives 332, which fits. Relies on measured sizes, so it means something only after a
     * measure pass.
     */
    private fun isDetailsMeasuredTooWide(): Boolean {
        val detailsMeasuredWidth = details.measuredWidth + (details.layoutParams as RelativeLayout.LayoutParams).leftMargin  + (details.layoutParams as RelativeLayout.LayoutParams).rightMargin
        val maxWidth = measuredWidth - expandIcon.measuredWidth
        return detailsMeasuredWidth > maxWidth
    }

    /**
     * Advances at most one step per call and never goes back; when the row fits, the state is left
     * unchanged.
     */
    private fun checkAndSetDetailsMeasuredWidthState() {
        val detailsTooWide = isDetailsMeasuredTooWide()
        if (detailsTooWide)  {
            detailsViewWidthState = when (detailsViewWidthState) {
                DetailsViewWidthState.FITS -> DetailsViewWidthState.ABBREVIATED
                DetailsViewWidthState.ABBREVIATED -> DetailsViewWidthState.MORE_ABBREVIATED
                DetailsViewWidthState.MORE_ABBREVIATED -> DetailsViewWidthState.DOES_NOT_FIT
                else -> DetailsViewWidthState.DOES_NOT_FIT
            }
        }
    }

    /**
     * Stops the onLayout-update loop once DOES_NOT_FIT is reached, so at most three extra passes
     * follow one PeekInfo.
     */
    private fun needsAnotherLayoutPass(): Boolean = isDetailsMeasuredTooWide() && detailsViewWidthState != DetailsViewWidthState.DOES_NOT_FIT

    /**
     * True also when details has no children at all.
     */
    private fun isDetailsViewEmpty(): Boolean = (0 until details.childCount).all { details.getChildAt(it).visibility != View.VISIBLE }

    /**
     * Rebuilds every child from peekInfo. Order matters: all details children are hidden first and
     * each section then shows only what it needs, and later sections may override earlier ones.
     */
    private fun update(fragment: InTravelModeFragment, peekInfo: PeekInfo) {
        // Before the first layout there are no measurements to test widths against. A one-shot
        // listener removes itself before re-entering, so it fires once, and requestLayout makes
        // sure a layout pass comes.
        if (!isLaidOut) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    update(fragment, peekInfo)
                }
            })
            requestLayout()
            return
        }
        // Visibility and text changes made in the rest of this call are animated as one
        // transition.
        TransitionManager.beginDelayedTransition(this)
        // Runs before texts are chosen, so the labels picked here already use the step taken
        // because of the last measured layout.
        checkAndSetDetailsMeasuredWidthState()
        // State 6: arrived at the destination
        if (peekInfo.state == PeekState.STATE_ARRIVED_TO_DESTINATION) {
            title.text = title.resources.getString(R.string.itm_welcomeTo_label, peekInfo.lastArrivalLocationName)
            // The width state is kept, so a details row that is still too wide goes on being
            // shortened until it fits or DOES_NOT_FIT ends the layout passes.
            expandIcon.updateLayoutParams {
                // Makes the icon fill the parent height.
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } else {
            // Any other state shows both the departure and the arrival location as the title.
            title.text = PresentationUtils.formatJourneyLocations(peekInfo.firstDepartureLocationName,
                peekInfo.lastArrivalLocationName)
        }
        progressBarView.setPeekInfo(peekInfo)
        // Starts with every details child gone; isDetailsViewEmpty later depends on this reset.
        for (i in 0 until details.childCount) {
            details.getChildAt(i).visibility = View.GONE
        }

        // Missing time is judged against the next event's type, so a missing arrival time does not
        // matter while the next event is a departure.
        val missingTime = isMissingTime(peekInfo)

        peekInfo.nextEvent?.let { nextEvent ->
            // For being able to check for delays and cancellations and for showing scheduled or real time.
            val time = nextEvent.time()

            // Null hides the whole time block. That happens for change events whose peek state
            // does not match the event's direction, for example ARRIVING_CHANGE while the state is
            // a departing one.
            val eventTimeContextString: String? =
                when (nextEvent.type()) {
                    NextEventType.DEPARTING -> {
                        // Any width state other than FITS uses the short label, so the first
                        // too-wide pass already shortens it.
                        if (peekInfo.isTomorrow) {
                            context.getString(
                                if (detailsViewWidthState != DetailsViewWidthState.FITS)
                                    R.string.itm_departingTomorrow_label_short
                                else R.string.itm_departingTomorrow_label)
                        } else if (detailsViewWidthState != DetailsViewWidthState.FITS) {
                            context.getString(R.string.itm_departing_label_short)
                        } else {
                            context.getString(R.string.itm_departing_peek_label)
                        }
                    }
                    NextEventType.ARRIVING_CHANGE -> {
                        if (peekInfo.state == PeekState.STATE_ARRIVING ||
                                peekInfo.state == PeekState.STATE_ARRIVING_IMMINENT) {
                            context.getString(
                                if (detailsViewWidthState != DetailsViewWidthState.FITS)
                                    R.string.itm_arriving_label_short
                                else R.string.itm_arriving_label)
                        } else {
                            null
                        }
                    }
                    NextEventType.DEPARTING_CHANGE -> {
                        if (peekInfo.state == PeekState.STATE_DEPARTING ||
                                peekInfo.state == PeekState.STATE_DEPARTING_IMMINENT) {
                            context.getString(
                                if (detailsViewWidthState != DetailsViewWidthState.FITS)
                                    R.string.itm_departing_label_short
                                else R.string.itm_departing_label)
                        } else {
                            null
                        }
                    }
                    else -> {
                        if (detailsViewWidthState != DetailsViewWidthState.FITS) {
                            context.getString(R.string.itm_arriving_label_short)
                        } else context.getString(R.string.itm_arriving_label)
                    }
                }

            val eventText =
                    if (eventTimeContextString != null) {
                        eventTimeContextView.visibility = View.VISIBLE

                        StringBuilder(eventTimeContextString)
                    } else {
                        null
                    }

            // Append station, if any
            if ((nextEvent.type() == NextEventType.DEPARTING_CHANGE || nextEvent.type() == NextEventType.ARRIVING_CHANGE) &&
                    eventText != null)
                eventText.append(" " + nextEvent.nextStop())

            // The time views are shown only together with a context label.
            if (eventText != null) {
                eventTimeContextView.text = eventText.toString()
                eventTimeView.visibility = View.VISIBLE
                eventTimeView.text = PresentationUtils.formatTime(time.actual.toLocalTime())

                // If there is an updated time, also show the scheduled time
                time.updated?.let {
                    previousEventTimeView.visibility = View.VISIBLE
                    previousEventTimeView.text = PresentationUtils.formatTime(time.scheduled.toLocalTime())
                }
            }

            // If canceled, show the time with a strikethrough
            if (peekInfo.isCanceled) {
                previousEventTimeView.visibility = View.VISIBLE
                previousEventTimeView.text = PresentationUtils.formatTime(time.actual.toLocalTime())
                eventTimeView.visibility = View.GONE
            }

            // The delay highlight is set or cleared on every call because the view keeps its
            // background and color from the previous PeekInfo.
            if (time.isDelayed) {
                eventTimeView.setBackgroundResource(R.drawable.traffic_info_change_highlight)
                eventTimeView.setTextColor(Color.BLACK)
            } else {
                eventTimeView.background = null
                eventTimeView.setTextColor(collapsedTextColor)
            }

            // Time is missing for the journey so we have to revert some settings from above
            if (missingTime) {
                previousEventTimeView.visibility = View.VISIBLE
                previousEventTimeView.text = PresentationUtils.formatTime(time.scheduled.toLocalTime())
                eventTimeView.visibility = View.VISIBLE
                eventTimeView.text = PresentationUtils.getTimeMissingText(context)
            }

            val minutesLeft = nextEvent.minutesLeft()
            // The countdown is independent of the context label and appears whenever a minute
            // count exists.
            if (minutesLeft != null) {
                countdown.visibility = View.VISIBLE
                countdown.text = context.getString(R.string.itm_minutesLeft_label, minutesLeft)
            }
        }

        if (peekInfo.isCanceled) {
            canceledView.visibility = View.VISIBLE
        }

        peekInfo.track?.let { track ->
            track.actual?.let { actual ->
                trackLabelView.visibility = View.VISIBLE
                trackView.visibility = View.VISIBLE
                trackView.text = actual

                if (track.isMarked) {
                    trackLabelView.text = context.getString(R.string.itm_newTrack_label)
                    trackView.setBackgroundResource(R.drawable.traffic_info_change_highlight)
                    trackView.setTextColor(collapsedTextColor)
                } else {
                    trackLabelView.text = context.getString(R.string.general_track_label)
                    // Clearing the background does not clear padding that an earlier highlight
                    // drawable may have applied, so the padding is reset by hand.
                    trackView.background = null
                    trackView.setPadding(0, 0, 0, 0)
                    trackView.setTextColor(collapsedTextColor)
                }
            }
        }

        // Only the two most shortened states shorten the remark; ABBREVIATED still shows the full
        // remark.
        val shortenRemark =
                detailsViewWidthState == DetailsViewWidthState.MORE_ABBREVIATED ||
                detailsViewWidthState == DetailsViewWidthState.DOES_NOT_FIT

        // A missing time takes the remark slot before any transport replacement.
        if (missingTime) {
            remarkView.visibility = View.VISIBLE
            remarkView.text = PresentationUtils.getTimeMissingRemarkText(context,
                shortenRemark)
        } else if (peekInfo.transportReplacement != TransportReplacement.NONE) {
            if (peekInfo.transportReplacement == TransportReplacement.BUS) {
                remarkView.visibility = View.VISIBLE
                remarkView.text = if (shortenRemark)
                    context.getString(R.string.itm_busReplacement_label_short)
                else context.getString(R.string.itm_busReplacement_label)
            } else if (peekInfo.transportReplacement == TransportReplacement.TAXI) {
                // TODO are we going to shorten this?
                remarkView.visibility = View.VISIBLE
                remarkView.text = context.getString(R.string.itm_taxiReplacement_label)
            } else CommonErrorUtils.throwIfDebug(IllegalArgumentException("Unknown transport replacement ${peekInfo.transportReplacement}"))
        }
        // Each update replaces the click listener, so the menu always uses the journeyActions of
        // the latest PeekInfo.
        if (peekInfo.journeyActions.isEmpty()) {
            overflow.visibility = View.GONE
        } else {
            overflow.visibility = View.VISIBLE
            overflow.setOnClickListener {
                PopupMenu(fragment.requireContext(), overflow).run {
                    for (i in 0 until peekInfo.journeyActions.size) {
                        // The item id is the index in journeyActions, which the click handler uses
                        // to find the chosen action.
                        menu.add(0, i, i, peekInfo.journeyActions[i].getTitle(context))
                    }
                    setOnMenuItemClickListener { item ->
                        peekInfo.journeyActions[item.itemId].trigger(fragment)
                        true
                    }
                    show()
                }
            }
        }

        // details is shown only if at least one child survived the steps above.
        details.visibility = View.GONE
        if (isDetailsViewEmpty()) {
            expandIcon.updateLayoutParams {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } else {
            details.visibility = View.VISIBLE
            // Example: an expand icon 48 px wide becomes 24 px high, so it takes less of the
            // height the details row needs.
            if (detailsViewWidthState == DetailsViewWidthState.DOES_NOT_FIT) {
                expandIcon.updateLayoutParams {
                    height = expandIcon.measuredWidth / 2
                }
            } else {
                expandIcon.updateLayoutParams {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }

        // State 8: untrusted journey
        if (peekInfo.state == PeekState.STATE_UNTRUSTED) {
            for (i in 0 until details.childCount) {
                details.getChildAt(i).visibility = View.GONE
            }
            untrustedJourneyWarning.tintCompoundDrawablesWithTextColor()
            untrustedJourneyWarning.visibility = View.VISIBLE
            progressBarView.visibility = View.GONE
        }
        // Sets both views again for every state, so a warning or hidden progress bar left from an
        // earlier untrusted PeekInfo is undone.
        untrustedJourneyWarning.visibility = if (peekInfo.state == PeekState.STATE_UNTRUSTED) { View.VISIBLE } else { View.GONE }
        progressBarView.visibility = if (peekInfo.state == PeekState.STATE_UNTRUSTED || missingTime) { View.GONE } else { View.VISIBLE }

        // The next onLayout re-checks the width, which closes the shortening loop. At DOES_NOT_FIT
        // no layout is requested, so the loop ends.
        if (detailsViewWidthState != DetailsViewWidthState.DOES_NOT_FIT) requestLayout()

        contentDescription = formatAccessibilityForPeekView(peekInfo)
        // The outage banner takes the place of the details row whenever the banner is present.
        val hasTrafficInfoBanner = peekInfo.trafficInfoIsDownBanner is Optional.Present
        if (details.visibility == View.VISIBLE && hasTrafficInfoBanner) {
            details.visibility = View.GONE
        }
        if (hasTrafficInfoBanner) {
            trafficInfoIsDown.visibility = View.VISIBLE
        } else {
            trafficInfoIsDown.visibility = View.GONE
        }
    }

    /**
     * False when there is no next event or its type is none of the four listed.
     */
    private fun isMissingTime(peekInfo: PeekInfo): Boolean {
        return peekInfo.nextEvent?.let {
            when (it.type()) {
                NextEventType.ARRIVING_CHANGE -> peekInfo.isMissingArrivalTime
                NextEventType.DEPARTING -> peekInfo.isMissingDepartureTime
                NextEventType.DEPARTING_CHANGE -> peekInfo.isMissingDepartureTime
                NextEventType.ARRIVING -> peekInfo.isMissingArrivalTime
                else -> false
            }
        } ?: false
    }

    /**
     * Decides whether the spoken track and missing-time phrases use departure or arrival wording.
     */
    private fun isDeparting(peekInfo: PeekInfo): Boolean {
        return peekInfo.nextEvent?.let {
            when (it.type()) {
                NextEventType.DEPARTING,
                NextEventType.DEPARTING_CHANGE -> true
                else -> false
            }
        } ?: false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // super.onLayout has just placed the title, so this records its laid-out top before
        // updateTitlePosition moves it.
        originalTitleTop = title.top
        // Moves the title right by the overlap so it starts at the expand icon's right edge.
        if (title.left < expandIcon.right) {
            title.offsetLeftAndRight(expandIcon.right - title.left)
        }

        updateTitlePosition()

        // Re-entering update here runs inside the layout pass, and update requests another layout
        // unless DOES_NOT_FIT has been reached.
        if (needsAnotherLayoutPass()) {
            val fragment = itmFragment
            val peekInfo = currentPeekInfo
            if (fragment != null && peekInfo != null) update(fragment, peekInfo)
        }
    }

    /**
     * Example with linear lerp: height 120, title 40 gives a centered top of 40; laid-out top 16,
     * arrival 0 and expansion 0.5 give 16 then 28, and the title is shifted by 28 minus its
     * current top.
     */
    private fun updateTitlePosition() {
        val expandIconOffset = (height - title.height) / 2
        // Without details or banner the collapsed title is already centered, so only the centered
        // position is used.
        val detailsOffset = if (details.isVisible || trafficInfoIsDown.isVisible) {
            lerp(originalTitleTop, expandIconOffset, percentArrivalShown)
        } else {
            expandIconOffset
        }
        val titleTop = lerp(detailsOffset, expandIconOffset, percentExpanded)
        title.offsetTopAndBottom(titleTop - title.top)
    }

    fun setPercentExpanded(percentExpanded: Float) {
        // Equal values return early, so expanding keeps the direction of the last real change.
        if (this.percentExpanded == percentExpanded) return
        expanding = percentExpanded > this.percentExpanded
        this.percentExpanded = percentExpanded

        updateViews()
    }

    fun updateViews() {
        // The progress bar and arrow use the eased fraction, while the fades and thresholds below
        // use the raw one.
        val interpolatedPercent = StandardCurve.getInterpolation(percentExpanded)
        progressBarView.setPercentExpanded(interpolatedPercent)
        progressBarView.setPercentArrivalShown(percentArrivalShown)
        expandArrow.progress = interpolatedPercent

        // Details reach the end of their fade curve at half expansion. Example: 0.25 expanded
        // gives 0.5 here.
        val percentUntilPopulated = (percentExpanded * 2).coerceIn(0f, 1f)
        val alpha = 1f - AccelerationCurve.getInterpolation(percentUntilPopulated)
        details.alpha = alpha
        trafficInfoIsDown.alpha = alpha

        eventTimeContextView.setTextColor(collapsedTextColor)
        // Blends by expansion, then by arrival; all three colors are set to colorOnSurface in
        // init, so the result is that same color.
        val curText = GammaEvaluator.invoke(interpolatedPercent, collapsedTextColor, normalTextColor)
        val textColor = GammaEvaluator.invoke(percentArrivalShown, curText, arrivedTextColor)
        title.setTextColor(textColor)

        // The sum of two remaining fractions, clamped, so the icon fades only once arrival plus
        // expansion pass 1. Example: arrival 1 and expansion 0.25 give 0.75.
        val percentUntilExpandIconHidden = 1f - percentArrivalShown + 1f - percentExpanded
        expandIcon.alpha = percentUntilExpandIconHidden.coerceIn(0f, 1f)
        // Only in DOES_NOT_FIT does the icon height follow expansion: full height past 0.5 while
        // opening, half its width below 0.5 while closing.
        expandIcon.updateLayoutParams {
            if (expanding && percentExpanded > .5f && detailsViewWidthState == DetailsViewWidthState.DOES_NOT_FIT) height = ViewGroup.LayoutParams.MATCH_PARENT
            if (!expanding && percentExpanded < .5f && detailsViewWidthState == DetailsViewWidthState.DOES_NOT_FIT) height = expandIcon.measuredWidth / 2
        }
        // The header stops taking clicks only when both arrival and expansion are at least 0.5.
        isClickable = percentArrivalShown < .5f || percentExpanded < .5f
        expandIcon.contentDescription = if (percentExpanded < .5f) resources.getString(R.string.itm_expand_label) else resources.getString(
            R.string.itm_close_label
        )

        // The overflow fades in with expansion and accepts clicks only past the halfway point.
        overflow.alpha = percentExpanded
        overflow.isEnabled = percentExpanded > .5f
        overflow.isClickable = percentExpanded > .5f

        // Arrival past halfway picks the expanded tint even while collapsed.
        when {
            percentArrivalShown >= .5f -> ripple.setColor(rippleTintExpandedNormal)
            percentExpanded >= .5f -> ripple.setColor(rippleTintExpandedNormal)
            else -> ripple.setColor(rippleTintCollapsed!!)
        }

        // The background blends from the elevated collapsed surface to the plain surface as the
        // header expands.
        val backgroundColor = GammaEvaluator.invoke(percentExpanded, collapsedBackgroundColor, expandedBackgroundColor)
        setBackgroundColor(backgroundColor)

        updateTitlePosition()
    }

    /**
     * Unlike setPercentExpanded, this has no equality guard, so every call redraws.
     */
    fun setPercentArrivalShown(percentArrivalShown: Float) {
        this.percentArrivalShown = percentArrivalShown

        updateViews()
    }

    /**
     * Builds the spoken description in the order the views present it: outage banner, trip, next
     * event, time, track, remark. Full-length labels are used here whatever the width state.
     */
    private fun formatAccessibilityForPeekView(peekInfo: PeekInfo): String {
        val accessibilityText = StringBuilder()
        val trafficInfoIsDownOptional = peekInfo.trafficInfoIsDownBanner
        if (trafficInfoIsDownOptional.value != null) {
            accessibilityText.append(title.resources.getString(R.string.itm_peekTrafficInfoIsDown_label))
                    .append(", ")
        }
        // Once arrived, only the welcome text follows the optional banner prefix.
        if (peekInfo.state == PeekState.STATE_ARRIVED_TO_DESTINATION) {
            return accessibilityText.append(title.resources.getString(R.string
                    .itm_welcomeTo_label, peekInfo.lastArrivalLocationName)).toString()
        }

        // Format Title and Locations
        accessibilityText
                .append(context.getString(R.string.itm_activeTrip_voice))
                .append(PresentationUtils.formatJourneyLocations(peekInfo.firstDepartureLocationName, peekInfo.lastArrivalLocationName))

        // An untrusted journey reads only the trip and the warning, with no time or track.
        if (peekInfo.state == PeekState.STATE_UNTRUSTED) {
            return accessibilityText.append(
                context.getString(R.string.itm_untrustedState_peek_label)).toString()
        }

        val departing = isDeparting(peekInfo)
        val missingTime = isMissingTime(peekInfo)

        accessibilityText.append(" ")

        // Format countdown
        peekInfo.nextEvent?.let { nextEvent ->
            val eventText =
                when (nextEvent.type()) {
                    NextEventType.DEPARTING -> {
                        if (peekInfo.isTomorrow) {
                            context.getString(R.string.itm_departingTomorrow_label)
                        } else {
                            context.getString(R.string.itm_departing_peek_label)
                        }
                    }
                    NextEventType.ARRIVING_CHANGE -> {
                        if (peekInfo.state == PeekState.STATE_ARRIVING ||
                            peekInfo.state == PeekState.STATE_ARRIVING_IMMINENT
                        ) {
                            context.getString(R.string.itm_arriving_label)
                        } else {
                            null
                        }
                    }
                    NextEventType.DEPARTING_CHANGE -> {
                        if (peekInfo.state == PeekState.STATE_DEPARTING ||
                            peekInfo.state == PeekState.STATE_DEPARTING_IMMINENT
                        ) {
                            context.getString(R.string.itm_departing_label)
                        } else {
                            null
                        }
                    }
                    else -> {
                        context.getString(R.string.itm_arriving_label)
                    }
                }

            if (eventText != null) {
                accessibilityText.append(eventText).append(" ")
                if (nextEvent.type() == NextEventType.DEPARTING_CHANGE || nextEvent.type() == NextEventType.ARRIVING_CHANGE) {
                    accessibilityText.append(nextEvent.nextStop() + " ")
                }
            }

            // A missing time is spoken as a "no time" phrase naming departure or arrival, in place
            // of the time and countdown.
            if (missingTime) {
                val departOrArrive =
                    context.getString(if (departing) R.string.itm_peekViewDepartureTime_voice else R.string.itm_peekViewArrivalTime_voice)
                accessibilityText.append(
                    context.getString(
                        R.string.itm_peekViewTimeNoTime_voice,
                        departOrArrive
                    )
                )
            } else {
                if (peekInfo.isCanceled) {
                    accessibilityText.append(PresentationUtils.formatTime(nextEvent.time().actual.toLocalTime()))
                        .append(" " + context.getString(R.string.itm_peekViewIsCancelled_voice))
                } else {
                    accessibilityText.append(PresentationUtils.formatTime(nextEvent.time().actual.toLocalTime()))
                    val minutesLeft = nextEvent.minutesLeft()
                    // The plural form is chosen from minutesLeft and the number is also passed as
                    // the format argument.
                    if (minutesLeft != null) {
                        val quantityString =
                            context.resources.getQuantityString(R.plurals.itm_peekViewMinutesLeft_voice,
                                minutesLeft, minutesLeft)
                        accessibilityText.append(" $quantityString")
                    }
                }
            }
        }

        accessibilityText.append(" ")
        // The track phrase is always included; with no track it reads the no-track text.
        accessibilityText.append(formatAccessibilityTrack(context, peekInfo.track, departing))
        accessibilityText.append(" ")

        // insert remarks
        if (missingTime) {
            // The remark is introduced with the singular form of the pre-remarks plural, since at
            // most one remark is read.
            accessibilityText.append(
                resources.getQuantityString(
                    R.plurals.content_description_traffic_announcement_pre_remarks,
                    1
                )
            ).append(" ")
            accessibilityText.append(PresentationUtils.getTimeMissingRemarkText(context))
        } else if (peekInfo.transportReplacement == TransportReplacement.BUS ||
                peekInfo.transportReplacement == TransportReplacement.TAXI
        ) {
            accessibilityText.append(
                resources.getQuantityString(
                    R.plurals.content_description_traffic_announcement_pre_remarks,
                    1
                )
            ).append(" ")
            accessibilityText.append(context.getString(
                if (peekInfo.transportReplacement == TransportReplacement.TAXI) R.string.itm_taxiReplacement_label
                else R.string.itm_busReplacement_label))
        }
        return accessibilityText.toString()
    }

    /**
     * Departing picks the "from" wording and arriving the "to" wording; a marked track uses the
     * new-track variant. A null track and a track with no actual value read the same.
     */
    private fun formatAccessibilityTrack(context: Context, track: SimpleTrack?, isDeparting: Boolean): String {
        return if (track != null && track.actual != null) {
            if (track.isMarked) {
                context.getString(
                    if (isDeparting) R.string.itm_peekViewFromNewTrack_voice else R.string.itm_peekViewToNewTrack_voice,
                    track.actual
                )
            } else {
                context.getString(
                    if (isDeparting) R.string.itm_peekViewFromTrack_voice else R.string.itm_peekViewToTrack_voice,
                    track.actual
                )
            }
        } else {
            context.getString(R.string.itm_peekViewNoTrack_voice)
        }
    }
}
