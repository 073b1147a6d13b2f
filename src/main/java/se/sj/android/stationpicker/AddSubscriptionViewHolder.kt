/*
 * A row that inflates the add-subscription layout and reports a tap anywhere on the row to the
 * adapter's click listener.
 */
package se.sj.android.stationpicker

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R

internal class AddSubscriptionViewHolder(
    parent: ViewGroup,
    listener: PickStationAdapter.ClickListener,
) : PickStationViewHolder(
    parent.inflate(R.layout.item_pick_station_add_subscription)
) {
    init {
        itemView.setOnClickListener {
            listener.onAddSubscriptionClicked()
        }
    }
}
