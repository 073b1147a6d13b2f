/*
 * Gives the base calendar adapter its cells for the repeat-booking calendar. Each view holder owns
 * its own RepeatBookingCalendarItemBackgroundDrawable. bindCalendarItem copies an item's template
 * flag, type and start delay into that drawable, and its selection and enabled state into the
 * label. Connection cells have their selection delay shifted 37 earlier when selected and 37 later
 * when not.
 */
package se.sj.android.purchase.journey.timetable

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import se.sj.android.R
import se.sj.android.calendar.BaseCalendarAdapter
import se.sj.android.calendar.BaseCalendarDateItem
import se.sj.android.calendar.BaseCalendarItemViewHolder
import se.sj.android.ui.RepeatBookingCalendarItemBackgroundDrawable

class RepeatBookingCalendarAdapter(context: Context, state: RepeatBookingCalendarAdapterState) :
    BaseCalendarAdapter<RepeatBookingCalendarAdapterState>(context, state) {

    override fun createCalendarItemViewHolder(parent: ViewGroup): BaseCalendarItemViewHolder {
        return CalendarItemViewHolder(inflater.inflate(R.layout.item_calendar_cell, parent, false))
    }

    class CalendarItemViewHolder(itemView: View) : BaseCalendarItemViewHolder(itemView) {

        /**
         * Each holder has its own drawable, so state set for one cell never reaches another
         * through a shared background.
         */
        private val background = RepeatBookingCalendarItemBackgroundDrawable(itemView.context)

        init {
            label.background = background
            label.setTextColor(ContextCompat.getColorStateList(label.context, R.color.calendar_item_text_color))
        }

        override fun jumpBackgroundToCurrentState() {
            // Ends any running background animation and shows its current state directly.
            background.jumpToCurrentState()
        }

        override fun bindCalendarItem(item: BaseCalendarDateItem) {
            // The cast assumes the adapter state only produces RepeatBookingCalendarDateItem; any
            // other item throws ClassCastException.
            val dateItem = item as RepeatBookingCalendarDateItem
            background.setIsTemplate(dateItem.isTemplate)
            background.setType(dateItem.type)
            background.setStartDelay(dateItem.startDelay)
            // Template and connection days never turn bold, and connection days are hidden once
            // selected.
            label.setBoldOnSelected(!(dateItem.isTemplate || dateItem.type == RepeatBookingCalendarDateItem.TYPE_CONNECTION))
            label.setHideOnSelected(dateItem.type == RepeatBookingCalendarDateItem.TYPE_CONNECTION)
            label.text = dateItem.date.dayOfMonth.toString()
            // Connection days are shifted so that they animate around the selected neighbours
            var startDelay = if (dateItem.type == RepeatBookingCalendarDateItem.TYPE_CONNECTION) {
                if (dateItem.isSelected) dateItem.startDelay.toLong() - 37L else dateItem.startDelay.toLong() + 37L
            } else {
                dateItem.startDelay.toLong()
            }
            // A selected connection with delay 20 gives 20 - 37 = -17, which is raised to 0 so it
            // starts at once.
            if (startDelay < 0) {
                startDelay = 0
            }
            label.setSelected(dateItem.isSelected, startDelay.toInt())
            label.setEnabled(dateItem.isEnabled)
        }
    }
}
