/*
 * Hosts the details screen for one route subscription, which arrives wrapped in the launching
 * intent under the extra key that createIntent sets. On first creation it logs an analytics event
 * with the formatted title and the weekdays, sets that title, and puts a RouteSubscriptionFragment
 * for the same subscription into the container; on recreation it only sets the title again.
 */
package se.sj.android.traffic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.analytics.Analytics;
import se.sj.android.api.objects.RouteSubscription;
import se.sj.android.util.Parcels;
import se.sj.android.util.PresentationUtils;

public class RouteSubscriptionActivity extends BaseActivity {

    @Override
    protected String getAnalyticsViewName() {
        return "VIEW_TRAVELROUTE_SUBSCRIPTIONS";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_subscription);

        // Only on first creation: after recreation the fragment manager restores the fragment, and
        // the event is not logged twice. The title is not restored, so it is set again from the
        // extra.
        if (savedInstanceState == null) {
            RouteSubscription routeSubscription = Parcels.unwrap(getIntent().getParcelableExtra("se.sj.android.intent.extra.EXTRA_REPEATS"));
            String title = PresentationUtils.formatRouteSubscriptionTitle(routeSubscription);

            // TextUtils.join writes the weekday entries as one string separated by commas with no
            // spaces.
            Analytics.getInstance(getApplicationContext()).logEvent(
                "min sida - bevakning",
                title,
                TextUtils.join(",", routeSubscription.weekdays)
            );

            setTitle(title);
            // replace leaves only this fragment in the container, and the tag lets it be looked up
            // later by name.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container,
                            RouteSubscriptionFragment.newInstance(routeSubscription),
                    "fragment_route_subscription_details")
                    .commit();
        } else {
            setTitle(PresentationUtils.formatRouteSubscriptionTitle(Parcels.<RouteSubscription>unwrap(getIntent().getParcelableExtra("se.sj.android.intent.extra.EXTRA_REPEATS"))));
        }
    }

    /**
     * The extra key must match the one read in onCreate; RouteSubscriptionFragment reads the same
     * key from the edit screen's result.
     */
    public static Intent createIntent(Context context, RouteSubscription routeSubscription) {
        return new Intent(context, RouteSubscriptionActivity.class)
                .putExtra("se.sj.android.intent.extra.EXTRA_REPEATS", Parcels.wrap(routeSubscription));
    }
}
