/*
 * Holds the binding of the row shown when a full rebook is not possible, and points its
 * cancel-instead button at the presenter's onStartCancel.
 */
package se.sj.android.ticket.modify.rebook.adapter

import androidx.recyclerview.widget.RecyclerView
import se.sj.android.databinding.ItemFullRebookNotPossibleBinding
import se.sj.android.ticket.modify.ModifyTicketPresenter

class FullRebookNotPossibleViewHolder constructor(val binding: ItemFullRebookNotPossibleBinding) :
	RecyclerView.ViewHolder(binding.root) {

	/**
	 * Calling bind again swaps the button's click listener for a new one that targets the given
	 * presenter.
	 */
	fun bind(listener: ModifyTicketPresenter) = binding.cancelInsteadButton.setOnClickListener { listener.onStartCancel() }
}
