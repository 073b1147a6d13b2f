/*
 * Runs a bottom-sheet date picker for a journey. In the collapsed peek it shows the selected-date
 * label and previous/next-day buttons, and when expanded it shows a calendar list. The calendar
 * list is driven by a TimetableCalendarAdapterState that both this controller and the adapter read
 * and write. Day taps, arrow taps, label taps and focus on a cell either move the sheet or report
 * dates to the CalendarListener. setData and setSelectedDate push new ranges and selections back
 * into that state and animate the label. The bottom-sheet callback keeps isCalendarShown and the
 * background scrim in step with the settled sheet state, while show and hide only request a target
 * state.
 */
package se.sj.android.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.ui.AccelerationCurve
import com.melsanor.apputils.appcompat.ui.DecelerationCurve
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.shape.MaterialShapeDrawable
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.WeekFields
import se.sj.android.R
import se.sj.android.databinding.TimetableCalendarBinding
import se.sj.android.purchase.discounts.select.SelectDiscountFragment
import se.sj.android.purchase2.container.asJavaTimeLocalDate
import se.sj.android.purchase.journey.timetable.CalendarDividerItemDecoration
import se.sj.android.purchase.journey.timetable.CalendarMonthItemDecoration
import se.sj.android.purchase.journey.timetable.TimetableCalendarAdapter
import se.sj.android.purchase.journey.timetable.TimetableCalendarAdapterState
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.PresentationUtils
import se.sj.android.util.getCurrentLocale
import se.sj.android.util.onChange

/**
 * Manages a [TimetableCalendarBinding] when shown in a [BottomSheetBehavior]
 */
class CalendarController(
    private val calendarBinding: TimetableCalendarBinding,
    backgroundView: View?,
    var listener: CalendarListener
) {
    /**
     * Holds the first and last selectable dates, the outbound date and the selected date; after
     * changing the range, call rebuildItems so the adapter's items reflect it.
     */
    private val adapterState = TimetableCalendarAdapterState()
    /**
     * Written from the bottom-sheet callback when the sheet settles collapsed or expanded;
     * updateContentDescription reads it to choose the show or hide wording.
     */
    var isCalendarShown: Boolean by onChange(false, CalendarControllerIsCalendarShownClosure2(this))
    /**
     * Starts empty, so the first dispose in hideDelayed does nothing; each call replaces it, so
     * only the latest pending hide can fire.
     */
    private var hideDelayedDisposable: Disposable = Disposables.empty()

    /**
     * Builds seven weekday header labels in locale order. With Monday first, the value is 1, the
     * index is 0 and the labels run Monday to Sunday. With Sunday first, the index is 6: i = 0
     * picks days[6] (Sunday), then (6 + 1) % 7 = 0 picks Monday.
     */
    private fun createDateLabels() {
        val inflater = LayoutInflater.from(calendarBinding.dayLabels.context)
        val locale = PresentationUtils.getLocale()
        // DayOfWeek values run from 1 (Monday) to 7 (Sunday), so subtracting 1 gives an index into
        // the days list.
        val firstDayIndex = WeekFields.of(locale).firstDayOfWeek.value - 1

        val days = (1..7).map { DayOfWeek.of(it).getDisplayName(TextStyle.SHORT, locale) }
        for (i in 0..6) {
            val textView = inflater.inflate(
                R.layout.header_bottomsheet_date_picker_day,
                calendarBinding.dayLabels,
                false
            ) as TextView
            textView.text = days[(firstDayIndex + i) % 7]
            calendarBinding.dayLabels.addView(textView)
        }
    }

    /**
     * These are assigned in the init block below, which Kotlin requires for definite assignment
     * before use.
     */
    private val behavior: BottomSheetBehavior<View>
    private val adapter: TimetableCalendarAdapter
    private var layoutListener: View.OnLayoutChangeListener

    /**
     * Collapses the sheet 350 ms after a date choice. Disposing first cancels any earlier pending
     * hide, so rapid taps give one collapse 350 ms after the last tap.
     */
    private fun hideDelayed() {
        hideDelayedDisposable.dispose()
        // The timer fires on the main thread, where hide may change the bottom sheet and views.
        hideDelayedDisposable = Completable
            .timer(350, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(this::hide) { CalendarControllerHideDelayedClosure2.invoke(it) }
    }

    /**
     * Removes only the layout listener, using the same instance that init registered on the root.
     */
    fun destroy() {
        calendarBinding.root.removeOnLayoutChangeListener(layoutListener)
    }

    /**
     * Attaches the behavior to the root's CoordinatorLayout params before setting the peek height
     * and callbacks. The cast fails if the root's parent does not supply CoordinatorLayout params.
     * createDateLabels runs before the adapter is created, and the layout listener is added after
     * the adapter is set.
     */
    init {
        calendarBinding.actionPreviousDay.setOnClickListener(this::jumpToPreviousDay)
        calendarBinding.actionNextDay.setOnClickListener(this::jumpToNextDay)
        val layoutParams = calendarBinding.root.layoutParams
        behavior = BottomSheetBehavior.from(calendarBinding.root)
        (layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior
        // A peek height equal to the date bar's height leaves only the date bar visible while
        // collapsed.
        behavior.peekHeight = calendarBinding.root.resources
            .getDimensionPixelSize(R.dimen.purchase_timetable_dateBarHeight)
        behavior.isGestureInsetBottomIgnored = true
        calendarBinding.root.background =
            MaterialShapeDrawable.createWithElevationOverlay(calendarBinding.root.context,
                calendarBinding.root.resources.dp2px(8f)
            )
        // Tapping the scrim only requests collapse; the callback then hides the scrim and notifies
        // the listener.
        backgroundView?.setOnClickListener { behavior.state = BottomSheetBehavior.STATE_COLLAPSED }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Only the settled collapsed and expanded states update the flag and notify the
            // listener. Dragging and settling are ignored, so isCalendarShown keeps its last
            // settled value during a drag.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        isCalendarShown = false
                        listener.calendarHidden()
                        backgroundView?.visibility = View.GONE
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        isCalendarShown = true
                        listener.calendarShown()
                    }
                }
            }

            // slideOffset is 0 when collapsed and 1 when expanded, so the scrim fades with the
            // drag. Any slide makes it visible, and only the collapsed state makes it GONE again.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                backgroundView?.visibility = View.VISIBLE
                backgroundView?.alpha = slideOffset
            }
        })
        createDateLabels()
        // The focus callback expands the sheet when a calendar cell gains focus while the sheet is
        // collapsed.
        adapter = TimetableCalendarAdapter(calendarBinding.calendarRecyclerView.context,
            adapterState,
            { _: View, hasFocus: Boolean ->
                if (hasFocus && behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    show()
                }
            })
        adapter.setItemClickListener(object : RecyclerViewItemClickListener<RecyclerView.ViewHolder> {
            override fun onItemClicked(viewHolder: RecyclerView.ViewHolder) {
                // Other view holder types are ignored. The delayed hide is scheduled before the
                // listener call, so a holder with no item or date still collapses the sheet but
                // reports nothing.
                if (viewHolder is TimetableCalendarAdapter.CalendarItemViewHolder) {
                    hideDelayed()
                    viewHolder.calendarDateItem?.date?.let { selectedDate ->
                        listener.onDaySelected(selectedDate)
                    }
                }
            }
        })
        // Any state other than collapsed, including mid-drag, counts as open, so a tap collapses
        // it.
        calendarBinding.dateLabels.setOnClickListener {
            if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                show()
            } else {
                hide()
            }
        }
        val recyclerView = calendarBinding.calendarRecyclerView
        recyclerView.addItemDecoration(CalendarMonthItemDecoration(recyclerView.context))
        recyclerView.addItemDecoration(CalendarDividerItemDecoration(recyclerView.context))
        recyclerView.isHapticFeedbackEnabled = true
        calendarBinding.calendarRecyclerView.adapter = adapter
        // Sizes the calendar for five square week rows. For example, a width of 700 px gives 700 /
        // 7 × 5 = 500 px. Assigning layoutParams requests another layout, which fires this
        // listener again; the inequality check ends that loop.
        layoutListener = View.OnLayoutChangeListener { view: View?,
                                                       _: Int,
                                                       _: Int,
                                                       _: Int,
                                                       _: Int,
                                                       _: Int,
                                                       _: Int,
                                                       _: Int,
                                                       _: Int ->
            if (view != null) {
                // Fit five week rows of square day cells
                val optimalHeight = (calendarBinding.calendarRecyclerView.width / 7f * 5f).toInt()
                if (calendarBinding.calendarRecyclerView.layoutParams.height != optimalHeight) {
                    calendarBinding.calendarRecyclerView.layoutParams =
                        calendarBinding.calendarRecyclerView.layoutParams.apply {
                            height = optimalHeight
                        }
                }
            }
        }
        calendarBinding.root.addOnLayoutChangeListener(layoutListener)

        if (isCalendarShown) {
            show()
        }
        scrollToSelectedDate()
    }

    /**
     * Joins the show or hide word for the current state, the toggle label and the spoken form of
     * the selected date into the label's accessibility text; setSelectedDate calls it after each
     * change.
     */
    fun updateContentDescription() {
        val calendar: String =
            calendarBinding.root.resources.getString(if (isCalendarShown) R.string.general_hide_voice else R.string.general_show_voice)
        calendarBinding.dateLabels.contentDescription = calendar + " " +
                calendarBinding.root.resources.getString(R.string.general_calendarToggle_voice) + " " +
                AccessibilityUtils.formatLocalDate(calendarBinding.root.context, getSelectedDate())
    }

    @Suppress("UNUSED_PARAMETER")
    private fun jumpToPreviousDay(view: View) {
        // Reports the earlier date without changing the selection; the label and buttons change
        // only when setSelectedDate or setData is called.
        val selectedDate = getSelectedDate().minusDays(1)
        listener.onPreviousDaySelected(selectedDate)
        hideDelayed()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun jumpToNextDay(view: View) {
        val selectedDate = getSelectedDate().plusDays(1)
        listener.onNextDaySelected(selectedDate)
        hideDelayed()
    }

    /**
     * didChangeDate is taken before setSelectedDate changes the state, so it compares against the
     * old date. Items are rebuilt after the selection is set, and the list scrolls only when the
     * date changed, so a plain refresh keeps the user's scroll position.
     */
    fun setData(
        firstSelectableDate: LocalDate,
        lastSelectableDate: LocalDate,
        selectedJourneyDate: LocalDate,
        outboundJourneyDate: LocalDate?
    ) {
        val didChangeDate = getSelectedDate() != selectedJourneyDate
        if (adapterState.firstSelectableDate != firstSelectableDate) {
            adapterState.firstSelectableDate = firstSelectableDate
        }
        if (adapterState.lastSelectableDate != lastSelectableDate) {
            adapterState.lastSelectableDate = lastSelectableDate
        }
        if (adapterState.outboundJourneyDate != outboundJourneyDate) {
            adapterState.outboundJourneyDate = outboundJourneyDate
        }
        setSelectedDate(selectedJourneyDate)
        adapterState.rebuildItems()
        if (didChangeDate) {
            scrollToSelectedDate()
        }
    }

    /**
     * Only positive positions scroll, so position 0 and any negative result leave the list where
     * it is.
     */
    private fun scrollToSelectedDate() {
        adapterState.getAdapterPositionForSelectedDate().let { position ->
            if (position > 0) {
                (calendarBinding.calendarRecyclerView.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(position, 0)
            }
        }
    }

    fun getSelectedDate(): LocalDate {
        return adapterState.selectedJourneyDate
    }

    /**
     * Returns early only when the date is unchanged and the first label already has text, so the
     * very first call still builds a label. The dateLabels tag holds the last date shown; null
     * means nothing has been shown yet, so the buttons switch without animation and the label does
     * not slide.
     */
    fun setSelectedDate(selectedDate: LocalDate) {
        if (selectedDate == getSelectedDate()) {
            if (calendarBinding.dateLabels.childCount > 0) {
                val firstChild = calendarBinding.dateLabels.getChildAt(0) as? TextView
                val text = firstChild?.text
                if (text != null && text.isNotEmpty()) {
                    // Nothing to do
                    return
                }
            }
        }
        adapterState.setSelectedDate(selectedDate, true)
        val oldDay = calendarBinding.dateLabels.tag as? LocalDate
        calendarBinding.dateLabels.tag = selectedDate
        // Previous-day is enabled only while the selected date is after the first selectable date.
        toggleDayButton(
            calendarBinding.actionPreviousDay, oldDay != null,
            selectedDate.isAfter(adapterState.firstSelectableDate)
        )
        // Next-day is enabled only while the selected date is at least two days before the last
        // selectable date.
        toggleDayButton(
            calendarBinding.actionNextDay, oldDay != null,
            selectedDate.isBefore(adapterState.lastSelectableDate.minusDays(1))
        )
        val xNudge = calendarBinding.dateLabels.width / 2f
        // Zero on the first call; otherwise the sign of compareTo sets the direction. A later date
        // slides the old label left and brings the new one in from the right.
        val gravity = if (oldDay == null) 0 else selectedDate.compareTo(oldDay)
        val newChild = getDateLabelView()
        if (calendarBinding.dateLabels.childCount > 0) {
            val oldChild = calendarBinding.dateLabels.getChildAt(
                calendarBinding.dateLabels.childCount - 1
            ) as TextView
            // The outgoing label fades and slides away, then removes itself when the animation
            // ends.
            oldChild.animate()
                .translationXBy(-xNudge * gravity)
                .alpha(0f)
                .setDuration(300)
                .setInterpolator(AccelerationCurve)
                .withEndAction { calendarBinding.dateLabels.removeView(oldChild) }
        }
        // Computed before addView, so childCount counts only the old labels; after adding the new
        // label it would always be positive.
        val isAnimated = gravity != 0 && calendarBinding.dateLabels.childCount > 0

        calendarBinding.dateLabels.addView(newChild)
        // Chooses the wording from the listener's type: SelectDiscountFragment gets a start-date
        // prefix with the relative date in lowercase, and other listeners get the long relative
        // date of the converted date.
        newChild.text = if (listener is SelectDiscountFragment) {
            calendarBinding.root.resources.getString(R.string.purchase_startDate_label) + " " +
                    PresentationUtils.formatRelativeDate(calendarBinding.root.context, selectedDate)
                        .lowercase(calendarBinding.root.context.getCurrentLocale())
        } else {
            PresentationUtils.formatLongRelativeDate(calendarBinding.root.context, selectedDate.asJavaTimeLocalDate())
        }

        updateContentDescription()

        // The new label starts transparent and offset toward the side it enters from;
        // setListener(null) clears any listener left on the view's animator.
        if (isAnimated) {
            newChild.alpha = 0f
            newChild.translationX = xNudge * gravity
            newChild.animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(DecelerationCurve)
                .setListener(null)
        }
    }

    fun getLatestDate(): LocalDate {
        return adapterState.lastSelectableDate
    }

    /**
     * Changes only the last date and rebuilds the items; the buttons and label stay as they are
     * until the next selection update.
     */
    fun setLatestDate(value: LocalDate) {
        adapterState.lastSelectableDate = value
        adapterState.rebuildItems()
    }

    /**
     * Returns early when the button is already in the wanted state, so repeated calls don't
     * restart a fade. Disabled buttons are dimmed to 0.4. Without animation, any running fade is
     * cancelled so it cannot overwrite the alpha set directly.
     */
    private fun toggleDayButton(button: View, animate: Boolean, enabled: Boolean) {
        if (button.isEnabled == enabled) {
            return
        }
        button.isEnabled = enabled
        val alpha = if (enabled) 1.0f else 0.4f
        if (animate) {
            button.animate().alpha(alpha)
        } else {
            button.animate().cancel()
            button.alpha = alpha
        }
    }

    /**
     * A fresh label is made on each change so the old one can animate out at the same time, and it
     * starts fully visible and unshifted.
     */
    private fun getDateLabelView(): TextView {
        return (LayoutInflater.from(calendarBinding.dateLabels.context)
            .inflate(R.layout.purchase_timetable_date_label, calendarBinding.dateLabels, false) as TextView)
            .apply {
                alpha = 1f
                translationX = 0f
            }
    }

    /**
     * Posting defers clearFocus until the current message finishes, which lets the collapse
     * request go through first.
     */
    fun hide() {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        calendarBinding.root.post { calendarBinding.root.clearFocus() }
    }

    /**
     * Focus reaches the selected cell only if its view holder is currently laid out; otherwise
     * findViewHolderForAdapterPosition returns null and nothing is focused.
     */
    fun show() {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        focusSelectedDate()
    }

    private fun focusSelectedDate() {
        adapterState.getAdapterPositionForSelectedDate()
            .takeIf { it > 0 }
            ?.let { position ->
                calendarBinding.calendarRecyclerView
                    .findViewHolderForAdapterPosition(position)?.itemView?.requestFocus()
            }
    }
}
