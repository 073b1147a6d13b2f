package se.sj.android.purchase.discounts.select

import com.melsanor.apputils.recyclerview.ViewHolder

import se.sj.android.databinding.ItemSelectdiscountNoMovingoYouthDiscountBinding

// Notice that MOVINGO has no youth discount; its layout holds all it shows.
class NoMovingoYouthDiscountInfoViewHolder(val binding: ItemSelectdiscountNoMovingoYouthDiscountBinding) : ViewHolder(binding.root)
