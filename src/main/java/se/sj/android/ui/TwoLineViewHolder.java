/*
 * View holder that finds the primary and secondary TextViews in its item view when it is created,
 * so binding code can set both lines directly.
 */
package se.sj.android.ui;

import android.view.View;
import android.widget.TextView;

import se.sj.android.R;
import se.sj.android.util.SimpleOffsetViewHolder;

public class TwoLineViewHolder extends SimpleOffsetViewHolder {

	public final TextView primary;
	public final TextView secondary;

	public TwoLineViewHolder(View view) {
		super(view);
		primary = (TextView) view.findViewById(R.id.primary);
		secondary = (TextView) view.findViewById(R.id.secondary);
	}

}
