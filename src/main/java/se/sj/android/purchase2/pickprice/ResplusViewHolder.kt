package se.sj.android.purchase2.pickprice

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R

/**
 * No listener is passed, so this row never reports clicks.
 */
class ResplusViewHolder(parent: ViewGroup) : PickJourneyPriceViewHolder(
    itemView = parent.inflate(R.layout.item_pickprice_journey_resplus),
    listener = null,
)
