/*
 * Base stateful adapter that also serves as the DividerDelegate for a DividerDecoration. Each view
 * holder decides its own divider: one that implements Dividable reports its own flags, and any
 * other holder gets DIVIDER_NONE. Long clicks are attached to the same view as ordinary clicks, so
 * a subclass only defines getClickableView.
 */
package se.sj.android.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.recyclerview.AdapterState;
import com.melsanor.apputils.recyclerview.Dividable;
import com.melsanor.apputils.recyclerview.DividerDecoration;
import com.melsanor.apputils.recyclerview.StatefulRecyclerViewAdapter;

/**
 * A recycler view adapter that implements {@link DividerDecoration.DividerDelegate}, to get
 * dividers for items that want it.
 */
public abstract class RecyclerViewAdapter<S extends AdapterState, VH extends RecyclerView.ViewHolder> extends StatefulRecyclerViewAdapter<S, VH> implements DividerDecoration.DividerDelegate {

	protected RecyclerViewAdapter(Context context, S adapterState) {
		super(context, adapterState);
	}

	@Override
	public int getDividerFlags(RecyclerView.ViewHolder viewHolder) {
		if (viewHolder instanceof Dividable) {
			return ((Dividable) viewHolder).getDividerFlags();
		} else {
			return DividerDecoration.DIVIDER_NONE;
		}
	}


	/**
	 * Reusing the clickable view means a long-press target can't differ from the tap target unless
	 * a subclass overrides this.
	 */
	@Override
	public View getLongClickableView(VH viewHolder) {
		return getClickableView(viewHolder);
	}

}
