/*
 * Displays a header row whose title comes from the bound item's string resource.
 */
package se.sj.android.traffic.subscriptions.details

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ListheaderGenericBinding

class HeaderViewHolder(parent: ViewGroup) : RouteSubscriptionDetailsViewHolder(parent.inflate(R.layout.listheader_generic)) {

    private val binding = ListheaderGenericBinding.bind(itemView)

    fun bind(item: HeaderItem) {
        // getText keeps any styling in the resource, and rebinding replaces the previous title.
        binding.title.text = itemView.context.getText(item.stringRes)
    }
}
