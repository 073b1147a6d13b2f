/*
 * Binds a ModifyInfoItem by putting its info text on the layout's button; no click handling is set
 * here.
 */
package se.sj.android.ticket.modify

import com.melsanor.apputils.recyclerview.ViewHolder
import se.sj.android.databinding.ItemRebookInfoButtonBinding

internal class ModifyInfoViewHolder(val binding: ItemRebookInfoButtonBinding) : ViewHolder(binding.root) {

    fun bind(item: ModifyInfoItem) {
        binding.button.text = item.infoText
    }
}
