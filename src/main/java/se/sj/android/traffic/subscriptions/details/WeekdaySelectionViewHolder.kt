/*
 * Row holder with seven checkable day views, Monday to Sunday, where each view's id gives its
 * DayOfWeek. A tap flips that view's check state and reports the day with its new state to
 * clickListener. bind sets every check state from the item's set, and since it only assigns
 * isChecked, it does not call the listener.
 */
package se.sj.android.traffic.subscriptions.details

import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.CheckedTextView
import com.melsanor.apputils.common.ui.inflate
import java.time.DayOfWeek
import java.time.DayOfWeek.FRIDAY
import java.time.DayOfWeek.MONDAY
import java.time.DayOfWeek.SATURDAY
import java.time.DayOfWeek.SUNDAY
import java.time.DayOfWeek.THURSDAY
import java.time.DayOfWeek.TUESDAY
import java.time.DayOfWeek.WEDNESDAY
import se.sj.android.R
import se.sj.android.databinding.ItemSelectWeekdaysBinding

class WeekdaySelectionViewHolder(parent: ViewGroup, private val clickListener: (DayOfWeek, Boolean) -> Unit) : RouteSubscriptionDetailsViewHolder(parent.inflate(R.layout.item_select_weekdays)), View.OnClickListener {
    private val binding = ItemSelectWeekdaysBinding.bind(itemView)

    private val dayViews: List<CheckedTextView> = listOf(binding.monday, binding.tuesday, binding.wednesday, binding.thursday, binding.friday, binding.saturday, binding.sunday)

    init {
        dayViews.forEach {
            it.setOnClickListener(this)
            // Each day view gets its own background drawable built for its weekday.
            it.background = WeekdaySelectionDrawable(it.context, it.dayOfWeek)
        }
    }

    override fun onClick(view: View) {
        val checkable = view as Checkable
        // Toggles before calling back, so the listener gets the new state: tapping a checked
        // Tuesday passes (TUESDAY, false).
        checkable.isChecked = !checkable.isChecked
        clickListener(view.dayOfWeek, checkable.isChecked)
    }

    fun bind(item: WeekdaySelectionItem) {
        dayViews.forEach { it.isChecked = item.weekdays.contains(it.dayOfWeek) }
    }
}

/**
 * Maps a day view's id to its weekday; any other id throws IllegalArgumentException.
 */
private val View.dayOfWeek: DayOfWeek
    get() = when {
        id == R.id.monday -> MONDAY
        id == R.id.tuesday -> TUESDAY
        id == R.id.wednesday -> WEDNESDAY
        id == R.id.thursday -> THURSDAY
        id == R.id.friday -> FRIDAY
        id == R.id.saturday -> SATURDAY
        id == R.id.sunday -> SUNDAY
        else -> throw IllegalArgumentException("Unknown view id $this.id")
    }
