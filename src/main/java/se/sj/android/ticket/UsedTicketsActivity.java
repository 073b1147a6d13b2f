/*
 * Shows the used tickets screen: inflates the activity layout and places UsedTicketsFragment in
 * its fragment container, and createIntent builds the intent that opens it.
 */
package se.sj.android.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.sj.android.BaseActivity;
import se.sj.android.R;

public class UsedTicketsActivity extends BaseActivity {
	@Override
	protected String getAnalyticsViewName() {
		return "VIEW_USED_TICKETS";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_used_tickets);
		// Only on first creation, because after recreation the fragment manager restores the
		// existing fragment.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_container, UsedTicketsFragment.newInstance(), "fragment_used_tickets")
					.commit();
		}
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, UsedTicketsActivity.class);
	}
}
