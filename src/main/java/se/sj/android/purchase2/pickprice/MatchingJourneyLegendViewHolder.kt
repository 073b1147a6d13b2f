/*
 * Holder for the matching-journey legend row; it only inflates its layout and binds no data.
 */
package se.sj.android.purchase2.pickprice

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R

class MatchingJourneyLegendViewHolder(parent: ViewGroup) : PickJourneyPriceViewHolder(
    parent.inflate(R.layout.item_pickprice_matching_journey_legend)
)
