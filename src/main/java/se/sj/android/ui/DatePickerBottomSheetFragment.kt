/*
 * Shows a bottom sheet calendar where the user picks one date within a range that the Builder puts
 * into the fragment arguments. onViewCreated reads that range and the initial selection into an
 * AdapterState, which builds the calendar items and keeps their selected flags in step with
 * selectedDate. A tap on a date, or on the title, starts a main-thread timer. When the timer
 * fires, the fragment reports either the selected date or a cancellation to the target fragment,
 * then hides. Cancelling that timer in onStop means a sheet stopped before it fires reports
 * nothing.
 */
package se.sj.android.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.appcompat.ui.getThemeColorStateList
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import com.google.android.material.shape.MaterialShapeDrawable

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.concurrent.TimeUnit

import se.sj.android.R
import se.sj.android.api.ApiUtils
import se.sj.android.api.ErrorUtils
import se.sj.android.calendar.BaseCalendarAdapter
import se.sj.android.calendar.BaseCalendarAdapterState
import se.sj.android.calendar.BaseCalendarDateItem
import se.sj.android.calendar.BaseCalendarItemViewHolder
import se.sj.android.calendar.CalendarDividerItemDecoration
import se.sj.android.calendar.CalendarItemBackgroundDrawable
import se.sj.android.calendar.CalendarMonthItemDecoration
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.DateUtils
import se.sj.android.util.PresentationUtils
import se.sj.android.util.SerializationUtils

class DatePickerBottomSheetFragment : BottomSheetFragment() {

    lateinit var adapterState: AdapterState

    private val title: TextView by findView(R.id.title)
    private val dateLabels: ViewGroup by findView(R.id.date_labels)
    private val recyclerView: RecyclerView by findView(R.id.recycler_view)
    private var disposable: Disposable? = null

    /**
     * The inflated root gets a Material shape background for an elevation of 4 dp, built with a
     * Theme_SJ2-wrapped context so the elevation overlay follows that theme.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.bottomsheet_date_picker, container, false).apply {
            val themedContext = ContextThemeWrapper(requireContext(), R.style.Theme_SJ2)
            val elevation = requireContext().resources.dp2px(4f)
            background = MaterialShapeDrawable.createWithElevationOverlay(themedContext, elevation)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title.setOnClickListener(this::onClickTitle)

        // All three dates come from the arguments written by Builder, which verifies that earliest
        // and latest are present; the selected date may be absent.
        val earliestSelectableDate: LocalDate? = SerializationUtils.getLocalDate(arguments, ARG_EARLIEST_SELECTABLE_DATE)
        val latestSelectableDate: LocalDate? = SerializationUtils.getLocalDate(arguments, ARG_LATEST_SELECTABLE_DATE)
        val selectedDate: LocalDate? = SerializationUtils.getLocalDate(arguments, ARG_SELECTED_DATE)
        // The title shows the selected date as a long relative date, or a "no date selected" text
        // when there is none.
        val selectedDateText = selectedDate?.let { PresentationUtils.formatLongRelativeDate(requireContext(), it) } ?: getString(R.string.general_noDateSelected_voice)

        title.text = selectedDateText

        createDateLabels()

        // A span count of 7 gives one grid row per week, matching the seven weekday labels from
        // createDateLabels.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 7)
        adapterState = DatePickerBottomSheetFragment.AdapterState(earliestSelectableDate!!, latestSelectableDate!!, selectedDate)
        recyclerView.adapter = Adapter(recyclerView.context, adapterState).apply {
            setItemClickListener(object : RecyclerViewItemClickListener<RecyclerView.ViewHolder> {
                override fun onItemClicked(holder: RecyclerView.ViewHolder) {
                    if (holder is CalendarItemViewHolder) {
                        val date = holder.item?.date
                        // Assigning selectedDate runs the AdapterState setter, which updates and
                        // animates the affected cells before the sheet closes.
                        adapterState.selectedDate = date
                        disableUserSwiping()
                        // The 300 ms delay passes before the result is delivered, and swiping is
                        // disabled so the sheet is not dragged away during that time.
                        dismissDelayed(durationMillis = 300)
                    }
                }
            })
        }
        recyclerView.addItemDecoration(CalendarDividerItemDecoration(recyclerView.context))
        recyclerView.addItemDecoration(CalendarMonthItemDecoration(recyclerView.context))

        // Scrolls so the initially selected date's cell is brought into view when the sheet opens.
        val selectedDateIndex = adapterState.indexOfSelectedDate()
        recyclerView.scrollToPosition(selectedDateIndex)
    }

    /**
     * Dismisses at once with whatever adapterState holds: the preselected date if one was passed
     * in, otherwise a cancellation.
     */
    private fun onClickTitle(view: View) {
        dismissDelayed(0L)
    }

    override fun onStop() {
        super.onStop()
        // Cancels a pending dismissDelayed timer, so no result is sent while the fragment is
        // stopped.
        disposable = ApiUtils.cancel(disposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        title.setOnClickListener(null)
    }

    /**
     * Each call replaces the disposable with a new timer subscription; the callback runs on the
     * main thread and reads selectedDate only when it fires, not when it was scheduled.
     */
    private fun dismissDelayed(durationMillis: Long) {
        disposable = Completable.timer(durationMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({
                    val selectedDate = adapterState.selectedDate
                    if (selectedDate == null) {
                        notifyTargetFragment(Activity.RESULT_CANCELED)
                    } else {
                        // The date travels as LocalDate.toString(), the ISO-8601 text form, under
                        // a fixed extra key.
                        notifyTargetFragment(RESULT_OK, Intent().putExtra("se.sj.android.intent.extra.DATE", selectedDate.toString()))
                    }
                    // The target is notified before hide(), so the result is sent before the sheet
                    // closes.
                    hide()
                }, { ErrorUtils.onRxError(it) })
    }

    /**
     * Fills dateLabels with seven short weekday names, ordered from the locale's first day of the
     * week.
     */
    private fun createDateLabels() {
        val inflater = LayoutInflater.from(dateLabels.context)
        val locale = PresentationUtils.getLocale()
        // DayOfWeek values run from 1 for Monday to 7 for Sunday, so this gives a 0-based index
        // into dayNames; a Sunday-first locale yields 6.
        val firstDayOfWeekIndex = WeekFields.of(locale).firstDayOfWeek.value - 1
        val dayNames = (1..7).map { DayOfWeek.of(it).getDisplayName(TextStyle.SHORT, locale) }

        repeat(7) { index ->
            val dayOfWeekIndex = (firstDayOfWeekIndex + index) % 7
            inflater.inflate(R.layout.header_bottomsheet_date_picker_day, dateLabels, false).let { view ->
                view as TextView
                // Strips one trailing period from abbreviated day names.
                val dayName = dayNames[dayOfWeekIndex].replace(Regex("\\.$"), "")
                view.text = dayName
                dateLabels.addView(view)
            }
        }
    }

    /**
     * A ViewHolder for the month calendar view.
     */
    class CalendarItemViewHolder constructor(itemView: View) : BaseCalendarItemViewHolder(itemView) {
        private val background = CalendarItemBackgroundDrawable(itemView.context)
        var item: BaseCalendarDateItem? = null

        init {
            // The ripple uses the theme's colorOnSurface and draws over the calendar background
            // drawable, which shows the today state.
            label.background = RippleDrawable(
                    label.context.getThemeColorStateList(R.attr.colorOnSurface)!!,
                    background,
                    null)
            label.setBoldOnSelected(true)
        }

        /**
         * Lets the base class snap the background to its current state without animating.
         */
        override fun jumpBackgroundToCurrentState() {
            background.jumpToCurrentState()
        }

        /**
         * Called for each date cell; it also keeps the item so the click listener can read its
         * date.
         */
        override fun bindCalendarItem(item: BaseCalendarDateItem) {
            this.item = item
            background.setIsToday(item.isToday)
            label.text = item.date.dayOfMonth.toString()
            label.isSelected = item.isSelected
            label.isEnabled = item.isEnabled
            // Dates outside the selectable range cannot take focus and are hidden from
            // accessibility services, so only pickable dates are announced.
            itemView.isFocusable = item.isEnabled
            itemView.importantForAccessibility = if (item.isEnabled) {
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            } else {
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            // Screen readers hear the full formatted date rather than just the day number on the
            // label.
            label.contentDescription = AccessibilityUtils.formatLocalDate(label.context, item.date)
        }
    }

    /**
     * Only supplies the date cell view holder; the calendar layout and item handling come from
     * BaseCalendarAdapter.
     */
    private class Adapter constructor(context: Context, adapterState: DatePickerBottomSheetFragment.AdapterState) : BaseCalendarAdapter<DatePickerBottomSheetFragment.AdapterState>(context, adapterState) {

        /**
         * Called when RecyclerView needs a new [CalendarItemViewHolder].
         */
        override fun createCalendarItemViewHolder(parent: ViewGroup): CalendarItemViewHolder {
            val itemView = inflater.inflate(R.layout.item_calendar_cell, parent, false)
            return CalendarItemViewHolder(itemView)
        }

    }

    class AdapterState constructor(private val firstSelectableDate: LocalDate, private val lastSelectableDate: LocalDate, selectedDate: LocalDate?) : BaseCalendarAdapterState() {

        /**
         * Set from the constructor without running the setter, because no items exist yet;
         * createCalendarDateItem reads it to mark the initial selection.
         */
        var selectedDate: LocalDate? = selectedDate
            set(value) {
                // Walks every date item: the one matching the new value is selected and animated,
                // and any other selected item is cleared and animated. Choosing the same date
                // again re-animates that cell.
                items.asSequence().filter { it is BaseCalendarDateItem }.map { (it as BaseCalendarDateItem) to items.indexOf(it) }.forEach { (item, index) ->
                    when {
                        item.date.isEqual(value) -> {
                            item.isSelected = true
                            animateItemChanged(index)
                        }
                        item.isSelected -> {
                            item.isSelected = false
                            animateItemChanged(index)
                        }
                    }
                }
                // The field is updated only after the items change, so dismissDelayed reads the
                // new date.
                field = value
            }

        override fun getFirstSelectableDate() = firstSelectableDate

        override fun getLastSelectableDate() = lastSelectableDate

        override fun createCalendarDateItem(date: LocalDate, isFirstWeek: Boolean, isFirstDayOfMonth: Boolean, isToday: Boolean): 
                
                BaseCalendarDateItem {
            return BaseCalendarDateItem(date, isFirstWeek, isFirstDayOfMonth, isToday).apply {
                // Items start selected only if their date equals selectedDate when they are
                // created.
                isSelected = selectedDate?.let { date.isEqual(it) } ?: false
            }
        }

        /**
         * A single selection needs no marking beyond isSelected, so this is left empty.
         */
        override fun markDates(animate: Boolean) {
            // No additional dates to be marked
        }
    }

    class Builder(context: Context) : DialogFragmentBuilder<Builder, DatePickerBottomSheetFragment>(context) {
        init {
            // Defaults the earliest date to today in the zone from DateUtils.getSJZoneId(); the
            // latest date has no default and must be set, or verify fails.
            val date = LocalDate.now(DateUtils.getSJZoneId())
            setEarliestSelectableDate(date)
        }

        override fun createFragment(): DatePickerBottomSheetFragment {
            return DatePickerBottomSheetFragment()
        }

        /**
         * A null date is accepted and leaves the picker with no initial selection.
         */
        fun setSelectedDate(selectedDate: LocalDate?): Builder = apply {
            SerializationUtils.putLocalDate(arguments, ARG_SELECTED_DATE, selectedDate)
        }

        fun setEarliestSelectableDate(earliestSeletableDate: LocalDate): Builder = apply {
            SerializationUtils.putLocalDate(arguments, ARG_EARLIEST_SELECTABLE_DATE, earliestSeletableDate)
        }

        fun setLatestSelectableDate(latestSeletableDate: LocalDate): Builder = apply {
            SerializationUtils.putLocalDate(arguments, ARG_LATEST_SELECTABLE_DATE, latestSeletableDate)
        }

        override fun verify() {
            super.verify()

            verifyNotNull(ARG_EARLIEST_SELECTABLE_DATE)
            verifyNotNull(ARG_LATEST_SELECTABLE_DATE)
        }
    }

    companion object {
        /**
         * Exposed so callers can compare the result code without depending on Activity.
         */
        const val RESULT_OK = Activity.RESULT_OK
        private const val ARG_SELECTED_DATE = "selected_date"
        private const val ARG_EARLIEST_SELECTABLE_DATE = "earliest_selectable_date"
        private const val ARG_LATEST_SELECTABLE_DATE = "latest_selectable_date"
    }
}
