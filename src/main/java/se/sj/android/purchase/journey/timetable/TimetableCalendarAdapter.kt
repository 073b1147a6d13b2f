/*
 * Draws the timetable calendar's date cells. The adapter supplies CalendarItemViewHolder for date
 * cells and hands every cell the same focus listener. Each holder shows its day label over a
 * ripple whose content is a TimetableCalendarItemBackgroundDrawable. Binding feeds the item's
 * today and outbound flags into that drawable, and feeds the text, selected and enabled states
 * into the label.
 */
package se.sj.android.purchase.journey.timetable

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.ui.getThemeColorStateList
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.colorSurface

class TimetableCalendarAdapter(
    context: Context,
    state: TimetableCalendarAdapterState,
    private val onItemFocusChangeListener: View.OnFocusChangeListener,
) : BaseCalendarAdapter<TimetableCalendarAdapterState>(context, state) {

    override fun createCalendarItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = CalendarItemViewHolder(parent, onItemFocusChangeListener)

    class CalendarItemViewHolder(parent: ViewGroup, onFocusChangeListener: View.OnFocusChangeListener) :
        BaseCalendarItemViewHolder(
            parent.inflate(R.layout.item_calendar_cell)
        ) {
        // Kept as a field so that binding and jumpBackgroundToCurrentState reach the same drawable
        // that sits inside the ripple.
        private val labelBackground: TimetableCalendarItemBackgroundDrawable = TimetableCalendarItemBackgroundDrawable(itemView.context)

        init {
            itemView.onFocusChangeListener = onFocusChangeListener

            val label = label
            // Falls back to a plain surface color when the theme gives no state list for
            // colorControlHighlight.
            val highlightColorStateList = label.context.getThemeColorStateList(R.attr.colorControlHighlight) ?: ColorStateList.valueOf(label.context.colorSurface)
            label.background = RippleDrawable(highlightColorStateList, labelBackground, null)
        }

        override fun jumpBackgroundToCurrentState() {
            // Skips the drawable's state transition, so a recycled cell shows its new state at
            // once instead of animating from the previous one.
            labelBackground.jumpToCurrentState()
        }

        override fun bindCalendarItem(item: BaseCalendarDateItem) {
            labelBackground.setIsToday(item.isToday)
            // The cast assumes date items are TimetableCalendarDateItem, as
            // TimetableCalendarAdapterState creates them; any other item type throws
            // ClassCastException.
            labelBackground.setIsOutbound((item as TimetableCalendarDateItem).isOutbound)

            val label = label
            label.setBoldOnSelected(true)
            label.text = item.date.dayOfMonth.toString()
            label.contentDescription = AccessibilityUtils.formatLocalDate(label.context, item.date)
            label.isSelected = item.isSelected
            label.isEnabled = item.isEnabled

            // Disabled items are neither focusable nor exposed to accessibility services
            itemView.isFocusable = item.isEnabled
            itemView.importantForAccessibility = if (item.isEnabled)
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            else
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }
}
