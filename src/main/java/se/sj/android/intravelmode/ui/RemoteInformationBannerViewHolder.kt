/*
 * Binds a remote information banner's title and message. When the item carries details, the whole
 * card opens the banner details screen.
 */
package se.sj.android.intravelmode.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import se.sj.android.databinding.ItmRemoteInformationBannerBinding
import se.sj.android.intravelmode.models.RemoteInformationBannerItem
import se.sj.android.informationbanner.InformationBannerDetailsActivity
import se.sj.android.informationbanner.InformationBannerDetailsParameter

internal class RemoteInformationBannerViewHolder(
        fragment: Fragment,
        val binding: ItmRemoteInformationBannerBinding
) : ITMViewHolder<RemoteInformationBannerItem>(fragment, binding.root) {

    /**
     * The click listener is set only when details exist; any earlier listener is cleared on each
     * bind.
     */
    override fun bind(item: RemoteInformationBannerItem): Unit = with(binding) {
        title.text = item.title
        message.text = item.message
        // View holders are reused, so without this a card with no details would keep the previous
        // item's click action.
        root.setOnClickListener(null)
        item.details?.let { details ->
            root.setOnClickListener {
                // The details are wrapped with a fixed label string and launched from the holder's
                // context with no options bundle.
                ContextCompat.startActivity(
                        context,
                        InformationBannerDetailsActivity.createIntent(
                                context = context,
                                parameter = InformationBannerDetailsParameter(details, "itm - info banner details")
                        ),
                        null
                )
            }
        }
    }
}
