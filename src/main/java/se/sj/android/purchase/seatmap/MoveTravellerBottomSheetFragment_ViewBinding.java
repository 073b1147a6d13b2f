/*
 * Binds MoveTravellerBottomSheetFragment's container field and its cancel button to views found in
 * a source view, with the cancel click calling hide through a debouncing listener. unbind clears
 * the field, the listener and the target. A second call to unbind throws IllegalStateException.
 */
package se.sj.android.purchase.seatmap;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import se.sj.android.R;

public class MoveTravellerBottomSheetFragment_ViewBinding<T extends MoveTravellerBottomSheetFragment> implements Unbinder {

	protected T target;

	private View view2131689658;

	public MoveTravellerBottomSheetFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.action_cancel, "method 'hide'");
		view2131689658 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.hide();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mContainer = null;

		view2131689658.setOnClickListener(null);
		view2131689658 = null;

		this.target = null;
	}

}
