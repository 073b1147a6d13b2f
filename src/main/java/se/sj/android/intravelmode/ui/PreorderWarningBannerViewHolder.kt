/*
 * Shows a preorder warning banner: the ticket texts of a PreorderWarningBannerItem are joined into
 * one message, and hackEnablePhoneNumberLinks is then applied to the message view.
 */
package se.sj.android.intravelmode.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import se.sj.android.databinding.ItmPreorderWarningBannerBinding
import se.sj.android.extensions.hackEnablePhoneNumberLinks
import se.sj.android.intravelmode.models.PreorderWarningBannerItem
import se.sj.android.ui.extensions.capitalizeSentences

internal class PreorderWarningBannerViewHolder(
        fragment: Fragment,
        val binding: ItmPreorderWarningBannerBinding
) : ITMViewHolder<PreorderWarningBannerItem>(fragment, binding.root) {

    /**
     * Inflates against the parent so layout parameters resolve, but passes false so that the
     * caller, not the inflater, attaches the view.
     */
    constructor(fragment: Fragment, parent: ViewGroup, inflater: LayoutInflater) : this(
            fragment,
            ItmPreorderWarningBannerBinding.inflate(inflater, parent, false)
    )

    override fun bind(item: PreorderWarningBannerItem) {
        with(binding) {
            // Texts with a null ticketTextOne are dropped, and each remaining text gets its own
            // line. An empty list leaves the message blank.
            message.text = item.ticketTexts.mapNotNull { it.ticketTextOne?.capitalizeSentences() }
                    .joinToString("\n")
            with(message) {
                this.hackEnablePhoneNumberLinks()
            }
        }
    }
}
