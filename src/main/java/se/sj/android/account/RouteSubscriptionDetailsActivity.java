/*
 * Hosts RouteSubscriptionDetailsFragment to create or edit a route subscription. createIntent
 * wraps the subscription with Parcels under an extra. onCreate unwraps that extra, shows the
 * create title when it is absent and the edit title otherwise, and adds the fragment only on the
 * first creation.
 */
package se.sj.android.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.api.objects.RouteSubscription;
import se.sj.android.util.Parcels;

public class RouteSubscriptionDetailsActivity extends BaseActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_add_subscription);

		// The key must match the one createIntent writes; a null result means a new subscription
		// is being created.
		RouteSubscription subscription = (RouteSubscription) Parcels.unwrap(getIntent().getParcelableExtra("se.sj.android.intent.extra.EXTRA_REPEATS"));

		if (subscription == null)
		{
			setTitle(R.string.title_activity_createroutesubcription);
		}
		else
		{
			setTitle(R.string.title_activity_editroutesubscription);
		}

		// After recreation the fragment manager restores the existing fragment, so adding it again
		// would put a second copy on screen.
		if (savedInstanceState == null)
		{
			getSupportFragmentManager().beginTransaction()
					.replace(
							R.id.fragment_container,
							RouteSubscriptionDetailsFragment.newInstance(subscription),
							"fragment_subscription_details")
					.commit();
		}
	}

	@Override
	protected String getAnalyticsViewName()
	{
		return "VIEW_TRAVELROUTE_SUBSCRIPTION_DETAILS";
	}

	public static Intent createIntent(Context context, RouteSubscription subscription)
	{
		Intent intent = new Intent(context, RouteSubscriptionDetailsActivity.class);

		// A null subscription leaves the extra out, and onCreate reads that as create mode.
		if (subscription != null)
		{
			intent.putExtra("se.sj.android.intent.extra.EXTRA_REPEATS", Parcels.wrap(subscription));
		}

		return intent;
	}
}
