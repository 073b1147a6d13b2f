/*
 * Binds the banner shown when traffic information is unavailable. It fills in the title and
 * message, and only when the banner carries details does it show the action indicator and make the
 * whole banner open a details screen. The secondary constructor inflates the layout without a
 * parent.
 */
package se.sj.android.intravelmode.ui

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import se.sj.android.databinding.ItmTrafficInfoIsDownItemBinding
import se.sj.android.intravelmode.models.TrafficInfoIsDownBannerItem
import se.sj.android.informationbanner.InformationBannerDetailsActivity
import se.sj.android.informationbanner.InformationBannerDetailsParameter

class TrafficInfoIsDownBannerViewHolder(
    fragment: Fragment,
    val binding: ItmTrafficInfoIsDownItemBinding
) : ITMViewHolder<TrafficInfoIsDownBannerItem>(fragment, binding.root) {

    constructor(fragment: Fragment, inflater: LayoutInflater) :
        this(fragment, ItmTrafficInfoIsDownItemBinding.inflate(inflater))

    override fun bind(item: TrafficInfoIsDownBannerItem) {
        binding.title.text = item.banner.title
        binding.message.text = item.banner.message
        // The action indicator's visibility follows the same null check that decides whether a
        // click listener is set, so both always agree.
        binding.action.isVisible = item.banner.details != null

        // Any listener set earlier is cleared; a new one is set only when details exist.
        binding.banner.setOnClickListener(null)
        item.banner.details?.let { details ->
            binding.banner.setOnClickListener {
                // Opens the details activity with the banner details and a fixed label string,
                // without any launch options bundle.
                ContextCompat.startActivity(
                    context,
                    InformationBannerDetailsActivity.createIntent(
                        context,
                        InformationBannerDetailsParameter(
                            details,
                            "itm - banner details - trafficInfoDownBanner"
                        )
                    ),
                    null
                )
            }
        }
    }
}
