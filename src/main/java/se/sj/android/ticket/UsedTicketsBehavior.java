/*
 * Sets its child's bottom padding from the used_tickets view each time that view changes, and
 * resets the padding to zero when that view is removed.
 */
package se.sj.android.ticket;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import se.sj.android.R;

public class UsedTicketsBehavior extends CoordinatorLayout.Behavior<View> {
	public UsedTicketsBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
		// Declaring this dependency makes the coordinator call onDependentViewChanged for the
		// used_tickets view.
		return super.layoutDependsOn(parent, child, dependency) || dependency.getId() == R.id.used_tickets;
	}

	@Override
	public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
		boolean result = super.onDependentViewChanged(parent, child, dependency);

		if (dependency.getId() == R.id.used_tickets) {
			int padding = 0;
			if (dependency.getVisibility() == View.VISIBLE) {
				View content = ((ViewGroup) dependency).getChildAt(0);
				// Padding is the space inside the dependency below its first child: height 300
				// with child bottom 200 gives 100; a hidden dependency gives 0.
				padding = dependency.getHeight() - content.getBottom();
			}
			child.setPadding(0, 0, 0, padding);
			result = true;
		}
		return result;
	}

	@Override
	public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
		super.onDependentViewRemoved(parent, child, dependency);
		child.setPadding(0, 0, 0, 0);
	}
}
