/*
 * Wraps the binding for one placement row in a RecyclerView list.
 */
package se.sj.android.purchase.journey.book

import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor

import se.sj.android.databinding.ItemPurchasePlacementBinding

internal class PlacementViewHolder(val binding: ItemPurchasePlacementBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs once when the holder is created, so both compound drawables are tinted with the text
     * color before any row is bound.
     */
    init {
        binding.cart.tintCompoundDrawablesWithTextColor()
        binding.seat.tintCompoundDrawablesWithTextColor()
    }

}
