// The onboard-services banner's view holder (absent), written from ItemsHandler and InfoBanner.InfoMessage.
package se.sj.android.intravelmode.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.fragment.app.Fragment
import se.sj.android.databinding.ItmInfoBannerBinding
import se.sj.android.databinding.ItmInfoBannerMessageBinding
import se.sj.android.intravelmode.models.InfoBanner

/**
 * Shows the banner's onboard service messages in a flipper, one at a time; each message's action
 * button triggers it from the fragment.
 */
internal class InfoBannerViewHolder(
        fragment: Fragment,
        val binding: ItmInfoBannerBinding
) : ITMViewHolder<InfoBanner>(fragment, binding.root) {

    override fun bind(item: InfoBanner) {
        binding.flipper.adapter = MessagesAdapter(item.onboardServices())
        // Only a banner with more than one message flips between them.
        if (item.onboardServices().size > 1) {
            binding.flipper.startFlipping()
        } else {
            binding.flipper.stopFlipping()
        }
    }

    private inner class MessagesAdapter(private val messages: List<InfoBanner.InfoMessage>) : BaseAdapter() {

        override fun getCount(): Int = messages.size

        override fun getItem(position: Int): InfoBanner.InfoMessage = messages[position]

        override fun getItemId(position: Int): Long = getItem(position).id.toLong()

        override fun hasStableIds(): Boolean = true

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val messageBinding = convertView?.let(ItmInfoBannerMessageBinding::bind)
                    ?: ItmInfoBannerMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val message = getItem(position)
            messageBinding.message.text = message.getMessage(context)
            messageBinding.action.text = message.getAction(context)
            messageBinding.action.setOnClickListener { message.trigger(fragment) }
            return messageBinding.root
        }
    }
}
