package se.sj.android.purchase.discounts.options

import com.melsanor.apputils.recyclerview.ViewHolder
import se.sj.android.databinding.ItemDiscountDisturbanceBinding

// Row holding the text of a planned disturbance under the discount; the adapter sets the text.
internal class DiscountDisturbanceTextViewHolder(
    val binding: ItemDiscountDisturbanceBinding
) : ViewHolder(binding.root)
