/*
 * Makes a ResPlus info card open the banner details screen for its details. No text in the card is
 * bound here.
 */
package se.sj.android.intravelmode.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import se.sj.android.databinding.ItmResPlusInfoBinding
import se.sj.android.intravelmode.models.ResPlusInfo
import se.sj.android.informationbanner.InformationBannerDetailsActivity
import se.sj.android.informationbanner.InformationBannerDetailsParameter

internal class ResPlusViewHolder(
        fragment: Fragment,
        val binding: ItmResPlusInfoBinding
) : ITMViewHolder<ResPlusInfo>(fragment, binding.root) {

    override fun bind(item: ResPlusInfo) {
        // Set on every bind, replacing the previous item's listener. item.details is passed as it
        // is, with no null branch.
        binding.root.setOnClickListener {
            ContextCompat.startActivity(
                    context,
                    InformationBannerDetailsActivity.createIntent(
                            context = context,
                            parameter = InformationBannerDetailsParameter(item.details, "itm - banner details - ResPlusInfoBanner")
                    ),
                    null
            )
        }
    }
}
