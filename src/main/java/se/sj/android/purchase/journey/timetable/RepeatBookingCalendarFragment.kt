/*
 * Lets the user pick trip dates on a month calendar for a repeat booking and returns the chosen
 * outbound dates as the activity result. onViewCreated reads the journey dates, validity periods
 * and journey cap from the arguments and loads them into the adapter state kept in the fragment
 * State. It then attaches the adapter and registers the fragment itself as item touch listener.
 * Taps, long presses and horizontal drags all end in toggleDate, which applies the
 * transition-screen rule and the journey cap before changing the adapter state and refreshing the
 * warning bar.
 */
package se.sj.android.purchase.journey.timetable

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.transition.TransitionManager
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.ui.dp2px
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import se.sj.android.R
import se.sj.android.calendar.BaseCalendarItemViewHolder
import se.sj.android.calendar.BaseCalendarViewHolder
import se.sj.android.SJApplication
import se.sj.android.databinding.FragmentRepeatBookingBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.parcelables.Intervals
import se.sj.android.transition.utils.TransitionHelper
import se.sj.android.ui.FragmentState
import se.sj.android.util.DateUtils
import se.sj.android.util.PresentationUtils
import se.sj.android.util.animation.SlideUpTransition

/**
 * Presents a month-based calendar to pick trip dates for a repeat booking.
 *
 * Requires initiation with explicit timetable dates (depart and return for ToR) and optionally
 * with [Intervals] as validity periods. Also requires the maximum number of journeys
 * (allowed per booking) to be set as an extra, int.
 */
@AndroidEntryPoint
class RepeatBookingCalendarFragment : Hilt_RepeatBookingCalendarFragment<RepeatBookingCalendarFragment.State>(), RecyclerView.OnItemTouchListener {
    @Inject lateinit var transitionHelper: TransitionHelper
    private val binding by viewBinding(FragmentRepeatBookingBinding::bind)
    /**
     * Rebuilt as a java.time LocalDate from its epoch day so it can be compared directly with the
     * calendar item dates.
     */
    private val startOfTravel: LocalDate get() = LocalDate.ofEpochDay(transitionHelper.startOfTravelDate.toLocalDate().toEpochDay())
    private var adapter: RepeatBookingCalendarAdapter? = null
    /**
     * Runs the long-press callback on the UI thread; cancelTimer clears it from this handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var transitionDateDialog: Dialog? = null

    /**
     * Position of the last ACTION_DOWN; move distances and the first date of a drag are measured
     * from here.
     */
    private var xDown: Float = 0.toFloat()
    private var yDown: Float = 0.toFloat()
    /**
     * True only between arming the long-press callback and its firing or cancelling.
     */
    private var timerActive: Boolean = false
    /**
     * Once true, the listener intercepts the gesture and onTouchEvent toggles every date the
     * finger passes.
     */
    private var selectionActive: Boolean = false
    /**
     * The 48dp movement limit in pixels; set in initTouchListener.
     */
    private var threshold: Float = 0.toFloat()
    /**
     * The selection state a gesture applies: the inverse of the pressed date's state at
     * ACTION_DOWN, so a whole drag either selects or deselects.
     */
    private var toggleToState: Boolean = false
    private var maxJourneyCount: Int = 0

    /**
     * Holds the adapter state so selected dates survive recreation of the fragment.
     */
    @Parcelize
    data class State(
        var adapterState: RepeatBookingCalendarAdapterState = RepeatBookingCalendarAdapterState(),
    ) : FragmentState(), Parcelable

    override fun createNewState() = State()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_repeat_booking, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            actionDone.setOnClickListener(::onDoneClicked)
            commonInitToolbar(toolbar, appBar, emptyTitle = false)
            initToolbarAsFullScreenDialogActionBar(toolbar)
        }

        val outboundDepartureDate = DateUtils.deserializeLocalDate(
            requireArguments().getString(ARG_OUTBOUND_JOURNEY_DATE))
        val homeDepartureDate = DateUtils.deserializeLocalDate(
            requireArguments().getString(ARG_RETURN_JOURNEY_DATE))
        val searchValidityPeriod = arguments?.getParcelable<Intervals>(ARG_VALIDITY_PERIODS)

        maxJourneyCount = requireArguments().getInt(ARG_MAX_JOURNEYS)

        createDateLabels()
        // The state must be filled before the adapter is built, because the adapter is constructed
        // from this state.
        state!!.adapterState.setData(outboundDepartureDate, homeDepartureDate, searchValidityPeriod)

        adapter = RepeatBookingCalendarAdapter(binding.recyclerView.context, state!!.adapterState)
        binding.recyclerView.addItemDecoration(CalendarMonthItemDecoration(binding.recyclerView.context))
        binding.recyclerView.addItemDecoration(CalendarDividerItemDecoration(binding.recyclerView.context))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isHapticFeedbackEnabled = true
        initTouchListener()

        // Only on first creation, so a restored fragment does not show the dialog again.
        if (savedInstanceState == null) {
            showOnboardingDialog()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is released with the view; a new one is built in the next onViewCreated.
        adapter!!.destroy()
        adapter = null
    }

    private fun showOnboardingDialog() {
        if (!SJApplication.getPreferences(requireContext()).shouldShowRepeatBookingOnboardingDialog())
            return

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.purchase_repeatBookingOnBoarding_label))
            .setMessage(R.string.purchase_repeatBookingOnBoarding_text)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .setNegativeButton(R.string.purchase_repeatBookingOnBoardingDismissDontDhowAgain_action) { _, _ ->
                SJApplication.getPreferences(requireContext()).setShouldShowRepeatBookingOnboardingDialog(false)
            }
            .show()
    }

    private fun initTouchListener() {
        threshold = binding.recyclerView.context.resources.dp2px(HORIZONTAL_THRESHOLD_DP.toFloat())
        binding.recyclerView.addOnItemTouchListener(this)
    }

    /**
     * A pure vertical scroll never sets selectionActive, so RecyclerView keeps scrolling; only a
     * long press or a mainly horizontal move takes over the gesture.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                xDown = e.x
                yDown = e.y
                selectionActive = false

                // A disabled or empty cell arms no timer and leaves toggleToState at its previous
                // value.
                findCalendarItemViewHolderUnder(rv, e.x, e.y)?.let {
                    val item = it.calendarDateItem
                    if (item != null && item.isEnabled) {
                        startTimer(it)
                        toggleToState = !item.isSelected
                    }
                }
            }
            // If the timer is still armed, the press ended before the long-press timeout and
            // counts as a tap on the date under the finger.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (timerActive) {
                    toggleDate(findCalendarItemViewHolderUnder(rv, e.x, e.y))
                    cancelTimer()
                }
                selectionActive = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(e.x - xDown)
                val dy = Math.abs(e.y - yDown)

                // Moving past the threshold in any direction disarms the long press, so scrolling
                // does not select the pressed date.
                if (timerActive && (dx > threshold || dy > threshold)) {
                    cancelTimer()
                }

                // Example: threshold 96px, down at x=100,y=100 and move to x=200,y=110 gives
                // dx=100 > dy=10 and dx > 96, so drag-select starts and first toggles the date
                // where the finger went down.
                if (dx > dy && dx > threshold) {
                    if (!selectionActive) {
                        toggleDate(findCalendarItemViewHolderUnder(rv, xDown, yDown))
                    }
                    selectionActive = true
                }

                // Returning true makes RecyclerView route the rest of the gesture to onTouchEvent.
                return selectionActive
            }
        }
        return selectionActive
    }

    /**
     * Reached only after interception, so every date the finger crosses during a drag gets
     * toggleToState applied.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        toggleDate(findCalendarItemViewHolderUnder(rv, e.x, e.y))
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    /**
     * Sets the header labels to the first letter of each weekday, starting at the locale's
     * first day of the week.
     */
    private fun createDateLabels() {
        val locale = PresentationUtils.getLocale()
        // DayOfWeek values run 1 (Monday) to 7 (Sunday), so this is a zero-based index into
        // labels; a Sunday-first locale gives 6, putting Sunday in the first header cell.
        val firstDay = WeekFields.of(locale).firstDayOfWeek.value - 1
        val labels = (1..7).map { DayOfWeek.of(it).getDisplayName(TextStyle.SHORT, locale) }
        (0 until 7).forEach {
            (binding.header.getChildAt(it) as TextView).run {
                // Only the first character of the short day name is shown.
                setText(labels[(firstDay + it) % 7].toCharArray(), 0, 1)
            }
        }
    }

    /**
     * After the system long-press timeout, switches to selection mode, gives haptic feedback and
     * toggles the date pressed at ACTION_DOWN.
     */
    private fun startTimer(holder: RepeatBookingCalendarAdapter.CalendarItemViewHolder) {
        timerActive = true
        handler.postDelayed({
            selectionActive = true
            timerActive = false
            binding.recyclerView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            toggleDate(holder)
        }, ViewConfiguration.getLongPressTimeout().toLong())
    }

    private fun cancelTimer() {
        timerActive = false
        // Removes every pending callback on this handler, which only ever holds the long-press
        // one.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Returns null when the point hits no child or a child that is not a date cell.
     */
    private fun findCalendarItemViewHolderUnder(rv: RecyclerView, x: Float, y: Float) =
        rv.findChildViewUnder(x, y)?.let { rv.getChildViewHolder(it) as? RepeatBookingCalendarAdapter.CalendarItemViewHolder }
        
    private fun toggleDate(holder: RepeatBookingCalendarAdapter.CalendarItemViewHolder?) {
        if (holder == null || holder.calendarDateItem == null) return
        val date = holder.calendarDateItem?.date

        // While the transition screen is enabled, only dates before the start of travel can be selected
        if (transitionHelper.isTransitionScreenEnabled && (date == null || !date.isBefore(startOfTravel))) {
            showTransitionDateNotAvailableDialog()
        } else if (state!!.adapterState.numberOfSelectedDates() < maxJourneyCount || !toggleToState) {
            state!!.adapterState.toggleSelectedJourney(holder.calendarDateItem as RepeatBookingCalendarDateItem, toggleToState)
            updateWarningBar()
        }
    }

    private fun showTransitionDateNotAvailableDialog() {
        // A drag can hit many unavailable dates; this keeps a single dialog on screen instead of
        // stacking them.
        if (transitionDateDialog?.isShowing == true) return
        val transitionStartDateString = startOfTravel.format(DateTimeFormatter.ofPattern("d LLLL"))

        transitionDateDialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.transition_repeatBookingScreen_dateNotAvailable_alertTitle, transitionStartDateString))
            .setMessage(getString(R.string.transition_repeatBookingScreen_dateNotAvailable_alertMessage, transitionStartDateString))
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun updateWarningBar() {
        val numberOfSelectedJourneys = state!!.adapterState.numberOfSelectedDates()
        // The warning appears within 4 of the cap: with a cap of 10 it shows from 6 selected
        // dates.
        val shouldShowWarning = numberOfSelectedJourneys + 4 >= maxJourneyCount
        if (shouldShowWarning)
            binding.warningBar.text = getString(R.string.purchase_maxDatesSelected_label, numberOfSelectedJourneys, maxJourneyCount)

        // The tag keeps the last shown state, so the slide animation runs only when visibility
        // changes; it is null before the first call.
        if (binding.warningBar.getTag() == null || binding.warningBar.getTag() as Boolean != shouldShowWarning) {
            binding.warningBar.setTag(shouldShowWarning)
            TransitionManager.beginDelayedTransition(view as ViewGroup, SlideUpTransition().addTarget(binding.warningBar))
            // INVISIBLE keeps the bar's layout space, so the calendar does not shift when it
            // toggles.
            binding.warningBar.visibility = if (shouldShowWarning) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * With no dates selected, shows a message and stays open; otherwise finishes with the selected
     * outbound dates wrapped in Dates.
     */
    private fun onDoneClicked(view: View) {
        val selectedDates = state!!.adapterState.getSelectedOutboundJourneyDates()
        if (selectedDates.isEmpty()) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.purchase_repeatBookingNoSelectedDates_message)
                .setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .show()
        } else {
            val data = Intent().putExtra("se.sj.android.intent.extra.EXTRA_REPEAT_JOURNEY_DATES", Dates.create(selectedDates))
            finishWithResult(Activity.RESULT_OK, data)
        }
    }

    companion object {
        private const val HORIZONTAL_THRESHOLD_DP = 48

        private const val ARG_OUTBOUND_JOURNEY_DATE = "outbound_journey_date"
        private const val ARG_RETURN_JOURNEY_DATE = "return_journey_date"
        private const val ARG_VALIDITY_PERIODS = "validity_period"
        private const val ARG_MAX_JOURNEYS = "max_journeys"

        /**
         * The return date is optional and the validity periods may be null; both are stored in the
         * arguments read back in onViewCreated.
         */
        fun newInstance(outboundJourney: LocalDate, returnJourney: LocalDate?, validityPeriods: Intervals?, maxJourneys: Int) =
            RepeatBookingCalendarFragment().apply {
                arguments = Bundle(4).apply {
                    putString(ARG_OUTBOUND_JOURNEY_DATE, DateUtils.serialize(outboundJourney))
                    putString(ARG_RETURN_JOURNEY_DATE, DateUtils.serialize(returnJourney))
                    putParcelable(ARG_VALIDITY_PERIODS, validityPeriods)
                    putInt(ARG_MAX_JOURNEYS, maxJourneys)
                }
            }
    }
}
