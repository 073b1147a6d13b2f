// Stand-in written from its users (the purchase2/pickprice adapter/screens that name it): a list row holder of purchase2/pickprice (the source file is missing).
package se.sj.android.purchase2.pickprice

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemPickpriceJourneyInformationBinding

class JourneyInformationViewHolder(
    parent: ViewGroup,
    listener: PickJourneyPriceAdapter.Listener,
) : PickJourneyPriceViewHolder(
    itemView = parent.inflate(R.layout.item_pickprice_journey_information),
) {
    private val binding = ItemPickpriceJourneyInformationBinding.bind(itemView)

    init {
        binding.root.setOnClickListener { listener.onShowJourneyInformationDetailsClicked() }
    }
}
