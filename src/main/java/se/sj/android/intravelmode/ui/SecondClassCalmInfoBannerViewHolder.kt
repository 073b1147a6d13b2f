/*
 * Binds the second-class calm banner's title and message. Only when the banner has details does it
 * show the action view and make the card open the details screen.
 */
package se.sj.android.intravelmode.ui

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import se.sj.android.databinding.ItmSecondClassCalmInfoBannerItemBinding
import se.sj.android.intravelmode.models.SecondClassCalmInfoBannerItem
import se.sj.android.informationbanner.InformationBannerDetailsActivity
import se.sj.android.informationbanner.InformationBannerDetailsParameter

internal class SecondClassCalmInfoBannerViewHolder(
        fragment: Fragment,
        val binding: ItmSecondClassCalmInfoBannerItemBinding
) : ITMViewHolder<SecondClassCalmInfoBannerItem>(fragment, binding.root) {

    /**
     * Inflates with no parent, so the layout_ attributes on the layout root are not resolved
     * against a parent here.
     */
    constructor(fragment: Fragment, inflater: LayoutInflater) : this(
            fragment,
            ItmSecondClassCalmInfoBannerItemBinding.inflate(inflater)
    )

    override fun bind(item: SecondClassCalmInfoBannerItem): Unit = with(binding) {
        title.text = item.banner.title
        message.text = item.banner.message
        // Visibility and the click listener below use the same null test, so the action appears
        // only when tapping does something.
        action.isVisible = (item.banner.details != null)

        // Any listener set earlier is cleared; a new one is set only when details exist.
        binding.root.setOnClickListener(null)
        item.banner.details?.let { details ->
            binding.root.setOnClickListener {
                // Launches with a fixed label string specific to this banner and no options
                // bundle.
                ContextCompat.startActivity(
                        context,
                        InformationBannerDetailsActivity.createIntent(
                                context = context,
                                parameter = InformationBannerDetailsParameter(
                                        details,
                                        "itm - banner details - itmSecondClassCalmBanner"
                                )
                        ),
                        null
                )
            }
        }
    }
}
