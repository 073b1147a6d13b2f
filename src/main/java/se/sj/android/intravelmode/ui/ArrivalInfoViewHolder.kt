/*
 * Fills an arrival summary card: a title, an optional message and an optional loyalty-points line,
 * all chosen from one ArrivalInfoItem.
 */
package se.sj.android.intravelmode.ui

import android.view.View
import androidx.fragment.app.Fragment
import se.sj.android.R
import se.sj.android.databinding.ItmArrivalInfoBinding
import se.sj.android.intravelmode.models.ArrivalInfoItem
import se.sj.android.util.PresentationUtils

class ArrivalInfoViewHolder(
        fragment: Fragment,
        binding: ItmArrivalInfoBinding
) : ITMViewHolder<ArrivalInfoItem>(fragment, binding.root) {

    val binding = binding

    override fun bind(item: ArrivalInfoItem) {
        // A very late arrival replaces both title and message with the lateness texts, and any
        // emissions info is ignored; otherwise the title depends on allSj and the message shows
        // only when emissions data exists.
        if (item.wasVerylate) {
            binding.title.setText(R.string.itm_lateTitle_label)
            binding.text.setText(R.string.itm_lateMessage_label)
            binding.text.visibility = View.VISIBLE
        } else {
            binding.title.setText(if (item.allSj) R.string.itm_thankYouForChoosingSj_label
                                  else R.string.itm_thankYouForTravellingEnvFriendly_label)
            val emissionsInfo = item.emissionsInfo

            if (emissionsInfo == null) {
                binding.text.visibility = View.GONE
            } else {
                binding.text.visibility = View.VISIBLE
                // Both CO2 savings figures are passed as format arguments, vs car first and vs
                // plane second.
                binding.text.text = context.getString(R.string.itm_emissionsMessage_text, emissionsInfo.carbonDioxideSavedVsCar, emissionsInfo.carbonDioxideSavedVsPlane)
            }
        }

        val loyaltyPointsEarned = item.loyaltyPointsEarned
        // Zero points is treated like null, so the card never shows a line saying zero points were
        // earned.
        if (loyaltyPointsEarned == null || loyaltyPointsEarned == 0) {
            binding.loyalty.visibility = View.GONE
        } else {
            binding.loyalty.visibility = View.VISIBLE
            binding.loyalty.text = context.getString(R.string.itm_loyaltyEarned_text, PresentationUtils.formatCount(loyaltyPointsEarned))
        }
    }
}
