/*
 * Turns a list row into a toggle for a modal dropdown list. createPopup builds a ListPopupWindow
 * anchored to the row at almost screen width, then sets a row click listener that shows the popup
 * or hides it. Picking an entry calls the caller's listener and then dismisses the popup.
 * onRecycled removes the row click listener so that a reused row cannot open a popup built for an
 * earlier item.
 */
package se.sj.android.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.recyclerview.Recyclable;

import se.sj.android.R;

public class ListPopupWindowViewHolder extends RecyclerView.ViewHolder implements Recyclable {

	public ListPopupWindowViewHolder(View itemView) {
		super(itemView);
	}

	public ListPopupWindow createPopup(ListAdapter listAdapter, AdapterView.OnItemClickListener itemClickListener) {
		Context context = itemView.getContext();
		Resources resources = itemView.getResources();
		final ListPopupWindow popup = new ListPopupWindow(context);
		popup.setModal(true);
		popup.setAdapter(listAdapter);
		popup.setAnchorView(itemView);
		popup.setListSelector(new ColorDrawable(Color.TRANSPARENT));
		int horizontalMargin = resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
		// The width is the screen width minus one margin on each side, and the popup is shifted
		// right by one margin. For example, a 1080 px screen with a 48 px margin gives 984 px
		// starting at x 48.
		popup.setContentWidth(resources.getDisplayMetrics().widthPixels - horizontalMargin * 2);
		popup.setHorizontalOffset(horizontalMargin);
		// The wrapper dismisses the popup after the caller's listener runs, so callers do not need
		// to close it themselves.
		popup.setOnItemClickListener((parent, view, position, id) -> {
			itemClickListener.onItemClick(parent, view, position, id);
			popup.dismiss();
		});
		itemView.setOnClickListener(view -> {
			if (popup.isShowing()) popup.dismiss();
			else popup.show();
		});
		return popup;
	}

	@Override
	public void onRecycled() {
		itemView.setOnClickListener(null);
		// setOnClickListener makes a view clickable, so clickability has to be turned off again
		// explicitly here.
		itemView.setClickable(false);
	}
}
