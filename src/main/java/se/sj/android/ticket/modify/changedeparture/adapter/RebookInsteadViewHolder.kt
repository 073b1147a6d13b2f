/*
 * Holds the rebook-instead row's views; bind wires its cancel-instead button to the presenter's
 * onStartCancel, so tapping it starts a cancellation instead.
 */
package se.sj.android.ticket.modify.changedeparture.adapter

import androidx.recyclerview.widget.RecyclerView

import se.sj.android.databinding.ItemRebookInsteadOfChangeDepartureBinding
import se.sj.android.ticket.modify.ModifyTicketPresenter

class RebookInsteadViewHolder(val binding: ItemRebookInsteadOfChangeDepartureBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(listener: ModifyTicketPresenter) {
        binding.cancelInsteadButton.setOnClickListener {
            listener.onStartCancel()
        }
    }
}
