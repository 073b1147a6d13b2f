/*
 * Holds a divider row with no binding logic. The secondary constructor inflates the divider layout
 * into the parent without attaching it, so the list can attach it.
 */
package se.sj.android.traffic

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.sj.android.databinding.ItemTrafficTrafficInfoIsDownDividerBinding

class TrafficInfoIsDownDividerViewHolder(
    binding: ItemTrafficTrafficInfoIsDownDividerBinding,
) : RecyclerView.ViewHolder(binding.root) {

    constructor(
        parent: ViewGroup,
        inflater: LayoutInflater
    ) : this(
        binding = ItemTrafficTrafficInfoIsDownDividerBinding.inflate(inflater, parent, false)
    )
}
