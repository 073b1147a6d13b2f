/*
 * Holds a RecyclerView row whose background is always a TicketDividerDrawable built from the row's
 * context.
 */
package se.sj.android.purchase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import se.sj.android.ui.TicketDividerDrawable;

public class TicketDividerViewHolder extends RecyclerView.ViewHolder {

	public TicketDividerViewHolder(View itemView) {
		super(itemView);
		itemView.setBackground(new TicketDividerDrawable(itemView.getContext()));
	}

}
