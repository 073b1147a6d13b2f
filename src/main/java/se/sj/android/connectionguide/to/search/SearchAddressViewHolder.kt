/*
 * Holds one row of the address list and binds a SearchAddressItem's text into it.
 */
package se.sj.android.connectionguide.to.search

import androidx.recyclerview.widget.RecyclerView
import se.sj.android.databinding.ItemLocalTrafficBinding
import se.sj.android.extensions.asViewVisibility

internal class SearchAddressViewHolder(
    val binding: ItemLocalTrafficBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Copied from the last bound item so the row's place id and removability can be read from the
     * holder after binding.
     */
    var placeId: String? = null
    var canRemove: Boolean = false

    fun bind(item: SearchAddressItem) {
        binding.addressTitle.text = item.title
        binding.addressSubtitle.text = item.subTitle
        // The subtitle view's visibility follows whether the item has a subtitle at all.
        binding.addressSubtitle.visibility = (item.subTitle != null).asViewVisibility
        placeId = item.placeId
        canRemove = item.canRemove
    }
}
