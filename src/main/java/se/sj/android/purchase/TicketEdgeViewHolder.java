/*
 * Holds a RecyclerView row backed by a TicketEdgeDrawable; bind tells the drawable which edge it
 * is and sizes the row to fit.
 */
package se.sj.android.purchase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import se.sj.android.ui.TicketEdgeDrawable;

public class TicketEdgeViewHolder extends RecyclerView.ViewHolder {

	public final TicketEdgeDrawable drawable;

	public TicketEdgeViewHolder(View itemView) {
		super(itemView);
		drawable = new TicketEdgeDrawable(itemView.getContext());
		itemView.setBackground(drawable);
	}

	public void bind(boolean isTop) {
		drawable.setIsTop(isTop);
		// The height is read only after setIsTop, so it reflects the edge just chosen. It is
		// written into the existing layout params, which must already be present.
		itemView.getLayoutParams().height = drawable.getMinimumHeight();
	}
}
