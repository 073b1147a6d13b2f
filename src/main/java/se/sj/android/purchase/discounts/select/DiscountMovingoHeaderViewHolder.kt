package se.sj.android.purchase.discounts.select

import com.melsanor.apputils.recyclerview.ViewHolder

import se.sj.android.databinding.ItemSelectdiscountMovingoHeaderBinding

// Header above the MOVINGO discounts of the list; its layout holds all it shows.
class DiscountMovingoHeaderViewHolder(val binding: ItemSelectdiscountMovingoHeaderBinding) : ViewHolder(binding.root)
