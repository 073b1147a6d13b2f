/*
 * View holder that only inflates the ResPlus row layout, binding no data or listeners.
 */
package se.sj.android.purchase2.pickprice

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R

class ResplusViewHolder(parent: ViewGroup) : PickJourneyPriceViewHolder(
    itemView = parent.inflate(R.layout.item_pickprice_journey_resplus),
)
