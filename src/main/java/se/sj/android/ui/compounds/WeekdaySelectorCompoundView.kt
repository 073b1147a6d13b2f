/*
 * Shows seven weekday checkboxes ordered from the locale's first day of week, plus an error label.
 * Each checkbox carries its Day in its tag. getSelection and setSelection convert between those
 * tags and java.time DayOfWeek through the two mapping functions. The view listens to its own
 * checkboxes: checking a day hides the error, and every change is passed on to
 * onDayCheckChangeListener.
 */
package se.sj.android.ui.compounds

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import java.time.DayOfWeek
import java.util.Calendar

import se.sj.android.R
import se.sj.android.util.Application
import se.sj.android.util.colorError

/**
 * Maps a DayOfWeek to the Day of the same name; toDayOfWeek below is its exact inverse.
 */
fun DayOfWeek.toDay(): Day = when (this) {
    DayOfWeek.MONDAY -> Day.Monday
    DayOfWeek.TUESDAY -> Day.Tuesday
    DayOfWeek.WEDNESDAY -> Day.Wednesday
    DayOfWeek.THURSDAY -> Day.Thursday
    DayOfWeek.FRIDAY -> Day.Friday
    DayOfWeek.SATURDAY -> Day.Saturday
    DayOfWeek.SUNDAY -> Day.Sunday
}

fun Day.toDayOfWeek(): DayOfWeek = when (this) {
    Day.Monday -> DayOfWeek.MONDAY
    Day.Tuesday -> DayOfWeek.TUESDAY
    Day.Wednesday -> DayOfWeek.WEDNESDAY
    Day.Thursday -> DayOfWeek.THURSDAY
    Day.Friday -> DayOfWeek.FRIDAY
    Day.Saturday -> DayOfWeek.SATURDAY
    Day.Sunday -> DayOfWeek.SUNDAY
}

class WeekdaySelectorCompoundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), CompoundButton.OnCheckedChangeListener {

    var onDayCheckChangeListener: OnDayCheckChangeListener? = null

    private lateinit var checkboxes: List<CheckBox>
    private lateinit var errorLabel: TextView

    init {
        View.inflate(context, R.layout.compound_weekday_view, this).run {
            checkboxes = listOf(
                findViewById<CheckBox>(R.id.day_of_week_1)!!,
                findViewById<CheckBox>(R.id.day_of_week_2)!!,
                findViewById<CheckBox>(R.id.day_of_week_3)!!,
                findViewById<CheckBox>(R.id.day_of_week_4)!!,
                findViewById<CheckBox>(R.id.day_of_week_5)!!,
                findViewById<CheckBox>(R.id.day_of_week_6)!!,
                findViewById<CheckBox>(R.id.day_of_week_7)!!
            )
            errorLabel = findViewById<TextView>(R.id.compound_day_error_label)!!
            // firstDay is a Calendar constant, for example SUNDAY in a US locale or MONDAY in a
            // Swedish one.
            var firstDay = Calendar.getInstance(Application.getApplicationLocale()).firstDayOfWeek
            val days = Day.values()
            // i is the index of that first day in the enum; Day starts at Monday, so a
            // Sunday-first locale gives i = 6.
            val i = days.indexOfFirst { it.calendarDay == firstDay }
            // Rotates by i: with i = 6, checkbox 0 gets days[6] = Sunday, checkbox 1 gets days[(1
            // + 6) % 7] = Monday, and so on.
            checkboxes.forEachIndexed { n, checkbox ->
                val day = days[(n + i) % days.size]
                checkbox.text = Day.dayLetter(day)
                checkbox.contentDescription = resources.getString(Day.contentDescription(day))
                // getSelection, setSelection and onCheckedChanged read this tag back, so every
                // checkbox must have it set.
                checkbox.tag = day
                checkbox.setOnCheckedChangeListener(this@WeekdaySelectorCompoundView)
            }
        }
    }

    fun showErrorState(show: Boolean) {
        errorLabel.visibility = if (show) VISIBLE else INVISIBLE
        if (show) {
            val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.fast_pop_animation)
            errorLabel.startAnimation(animation)
            errorLabel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        for (checkbox in checkboxes) {
            if (show) {
                // An error sets a flat error color; clearing it restores the weekday checkbox
                // color state list from resources.
                checkbox.setTextColor(checkbox.context.colorError)
            } else {
                val colors = ResourcesCompat.getColorStateList(checkbox.resources, R.color.text_color_weekday_checkbox, checkbox.context.theme)
                checkbox.setTextColor(colors)
            }
        }
    }

    /**
     * Iteration follows display order, but the result is a set, so that order is lost.
     */
    fun getSelection(): Set<DayOfWeek> =
        checkboxes.mapNotNull {
            if (it.isChecked) (it.tag as Day).toDayOfWeek() else null
        }.toSet()

    private fun clearSelection() {
        for (checkbox: CheckBox in checkboxes) {
            checkbox.isChecked = false
        }
    }

    fun setSelection(selection: Set<DayOfWeek>?) {
        // Setting isChecked calls onCheckedChanged, so the listener hears about each box whose
        // state changes; a null selection unchecks all days.
        clearSelection()
        for (checkbox: CheckBox in checkboxes) {
            val day = (checkbox.tag as Day).toDayOfWeek()
            checkbox.isChecked = selection?.contains(day) == true
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // A null button is ignored. Unchecking does not bring back the error; that is left to
        // callers of showErrorState.
        if (buttonView != null) {
            val day = buttonView.tag as Day
            if (isChecked) showErrorState(false)
            onDayCheckChangeListener?.onDayChecked(day, isChecked)
        }
    }
}
