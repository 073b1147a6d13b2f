// Stand-in written from its users (the purchase2/pickprice adapter/screens that name it): a list row holder of purchase2/pickprice (the source file is missing).
package se.sj.android.purchase2.pickprice

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemPickpriceJourneyInterruptionBinding

/**
 * One card whose header and description are picked from string resources by the interruption type;
 * it has no click handling.
 */
class JourneyInterruptionViewHolder(parent: ViewGroup) : PickJourneyPriceViewHolder(
    itemView = parent.inflate(R.layout.item_pickprice_journey_interruption),
) {
    private val binding = ItemPickpriceJourneyInterruptionBinding.bind(itemView)

    fun bind(item: JourneyInterruptionItem) {
        // Each type sets both texts, so a reused holder never keeps text from a previous item.
        when (item.type) {
            JourneyInterruptionType.TrafficInterruption -> {
                // Traffic interruptions use the fully booked title and description resources as
                // they stand.
                binding.header.setText(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_fullyBookedTitle)
                binding.info.setText(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_fullyBookedDescription)
            }
            JourneyInterruptionType.SaleStop -> {
                binding.header.setText(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_temporarySalestopTitle)
                binding.info.setText(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_temporarySalestopDescription)
            }
            // Planned track work takes its title from the timetable screen's resources but shares
            // the same description resource as the traffic interruption case.
            JourneyInterruptionType.PlannedTrackWork -> {
                binding.header.setText(R.string.purchase_timetableScreen_fullyBookedTitle)
                binding.info.setText(R.string.purchase_priceSelectionScreen_trafficChangeInfoCard_fullyBookedDescription)
            }
        }
    }
}
