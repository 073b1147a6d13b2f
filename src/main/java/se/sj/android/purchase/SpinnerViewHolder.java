/*
 * Holds a spinner row in a RecyclerView. bind gives the adapter its context, attaches it and
 * preselects the given item without animation. onRecycled detaches both the listener and the
 * adapter.
 */
package se.sj.android.purchase;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.recyclerview.Recyclable;

import se.sj.android.R;

public class SpinnerViewHolder extends RecyclerView.ViewHolder implements Recyclable {

	public final Spinner spinner;

	public SpinnerViewHolder(View itemView) {
		super(itemView);
		spinner = (Spinner) itemView.findViewById(R.id.spinner);
	}

	public <T> void bind(T selection, SpinnerAdapter<T> adapter) {
		adapter.setContext(spinner.getContext());
		spinner.setAdapter(adapter);
		spinner.setSelection(adapter.indexOf(selection), false);
		// The listener is attached only after the initial selection has been applied.
		spinner.setOnItemSelectedListener(adapter);
	}

	@Override
	public void onRecycled() {
		spinner.setOnItemSelectedListener(null);
		spinner.setAdapter(null);
	}

}
