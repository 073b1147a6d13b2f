/*
 * Inflates the summary switch row and binds its checked state to a JourneySummarySwitchItem. The
 * constructor callback is attached first, and each bind then replaces it with one that reports
 * toggles to the item's listener.
 */
package se.sj.android.purchase2.timetable

import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.appcompat.widget.SwitchCompat

import com.melsanor.apputils.appcompat.ui.setCheckedStateWithListener

import se.sj.android.R
import com.melsanor.apputils.common.ui.inflate

class JourneySummarySwitchViewHolder(
    parent: ViewGroup,
    listener: (Boolean) -> Unit
) : PurchaseTimetableViewHolder(
    parent.inflate(R.layout.item_purchase_travel_summary_switch)
) {
    private val summarySwitch = itemView.findViewById<SwitchCompat>(R.id.travel_summary_switch)!!
    /**
     * Kept as a field so the same listener instance can be passed again when setting the checked
     * state.
     */
    private val listener = CompoundButton.OnCheckedChangeListener { _, isChecked -> listener(isChecked) }

    init {
        summarySwitch.setOnCheckedChangeListener(this.listener)
    }

    fun bind(item: JourneySummarySwitchItem) {
        // The checked state is only set when it differs, so rebinding an unchanged item leaves the
        // switch alone.
        if (summarySwitch.isChecked != item.isTravelSummaryEnabled) {
            summarySwitch.setCheckedStateWithListener(item.isTravelSummaryEnabled, listener)
        }
        // From here on, toggles go to the bound item's listener instead of the constructor
        // callback.
        summarySwitch.setOnCheckedChangeListener { _, isChecked ->
            item.listener.onSummaryShownChanged(isChecked)
        }
    }
}
