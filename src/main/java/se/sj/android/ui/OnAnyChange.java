/*
 * Turns every RecyclerView data-change notification into one callback. Full changes, range changes
 * with or without payload, inserts, removes and moves all run the same Action through
 * Functions.run and ignore the positions, counts and payloads, so the callback only learns that
 * something changed.
 */
package se.sj.android.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.rxjava.util.Functions;

import io.reactivex.functions.Action;

public final class OnAnyChange extends RecyclerView.AdapterDataObserver {

	private final Action mAction;


	public OnAnyChange(Action action) {
		mAction = action;
	}


	@Override
	public void onChanged() {
		Functions.run(mAction);
	}

	@Override
	public void onItemRangeChanged(int positionStart, int itemCount) {
		Functions.run(mAction);
	}

	@Override
	public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
		Functions.run(mAction);
	}

	@Override
	public void onItemRangeInserted(int positionStart, int itemCount) {
		Functions.run(mAction);
	}

	@Override
	public void onItemRangeRemoved(int positionStart, int itemCount) {
		Functions.run(mAction);
	}

	@Override
	public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
		Functions.run(mAction);
	}

}
