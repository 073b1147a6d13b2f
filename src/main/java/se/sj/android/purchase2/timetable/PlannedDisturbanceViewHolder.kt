/*
 * Shows the planned-disturbance row. The secondary constructor inflates the binding into the
 * parent without attaching it. The init block sends any tap on the row to the listener. bind
 * passes the disturbance count to setDisturbanceInfo.
 */
package se.sj.android.purchase2.timetable

import android.view.LayoutInflater
import android.view.ViewGroup
import se.sj.android.databinding.ItemPurchaseTravelPlannedDisturbanceBinding
import se.sj.android.purchase2.planneddisturbance.setDisturbanceInfo

class PlannedDisturbanceViewHolder(
    private val binding: ItemPurchaseTravelPlannedDisturbanceBinding,
    listener: PurchaseTimetableAdapter.Listener,
) : PurchaseTimetableViewHolder(binding.root) {
  init {
    itemView.setOnClickListener { listener.onDisturbanceInfoClicked() }
  }

  constructor(
      parent: ViewGroup,
      listener: PurchaseTimetableAdapter.Listener,
  ) : this(
      binding = ItemPurchaseTravelPlannedDisturbanceBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false,
      ),
      listener = listener,
  )

  fun bind(item: PlannedDisturbanceItem) {
    binding.disturbanceInfo.setDisturbanceInfo(item.nbrOfDisturbances)
  }
}
