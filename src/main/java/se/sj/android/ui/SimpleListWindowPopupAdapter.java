/*
 * Popup list adapter that shows each item as a single line of text. It supplies the one-line item
 * layout and, on bind, puts getText into its title TextView; getText defaults to the item's
 * toString(), so subclasses override it for other labels.
 */
package se.sj.android.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Collection;

import se.sj.android.R;

public abstract class SimpleListWindowPopupAdapter<T> extends BaseListWindowPopupAdapter<T> {

	public SimpleListWindowPopupAdapter(@NonNull Context context, @NonNull Collection<T> items) {
		super(context, items);
	}


	@Override
	protected int getLayoutResource() {
		return R.layout.item_1_line;
	}

	@Override
	protected void bindView(@NonNull View root, int position) {
		((TextView) root.findViewById(R.id.title)).setText(getText(position));
	}

	protected String getText(int position) {
		return getItem(position).toString();
	}

}
