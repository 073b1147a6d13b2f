/*
 * Shows an item from another operator; its only behaviour is that a click anywhere on the card
 * opens the information banner details screen with that item's details.
 */
package se.sj.android.intravelmode.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import se.sj.android.databinding.ItmOtherOperatorInfoBinding
import se.sj.android.intravelmode.models.OtherOperatorInfo
import se.sj.android.informationbanner.InformationBannerDetailsActivity
import se.sj.android.informationbanner.InformationBannerDetailsParameter

class OtherOperatorViewHolder(
    fragment: Fragment,
    val binding: ItmOtherOperatorInfoBinding,
) : ITMViewHolder<OtherOperatorInfo>(fragment, binding.root) {

    /**
     * Each bind replaces the click listener, so after a rebind the click opens the newest item's
     * details. The analytics label is the same for every item.
     */
    override fun bind(item: OtherOperatorInfo) {
        binding.root.setOnClickListener {
            // The options bundle is null, so the activity starts with default options.
            ContextCompat.startActivity(
                context,
                InformationBannerDetailsActivity.createIntent(
                    context = context,
                    parameter = InformationBannerDetailsParameter(
                        details = item.details,
                        analyticsLabel = "itm - banner details - OtherOperatorInfoBanner",
                    )
                ),
                null
            )
        }
    }
}
