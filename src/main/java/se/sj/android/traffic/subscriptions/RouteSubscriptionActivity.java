/*
 * Hosts the route-subscription details fragment for the subscription id carried in its launching
 * Intent. createIntent writes the id under the same extra key that onCreate reads.
 */
package se.sj.android.traffic.subscriptions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.sj.android.BaseActivity;
import se.sj.android.R;

public class RouteSubscriptionActivity extends BaseActivity {

  /**
   * Screen name reported to analytics for this activity.
   */
  @Override protected String getAnalyticsViewName() {
    return "VIEW_TRAVELROUTE_SUBSCRIPTIONS";
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_route_subscription);
    // Only on first creation. After a configuration change the fragment manager restores the
    // fragment under its tag, so adding it again would stack a duplicate.
    if (savedInstanceState == null) {
      // getStringExtra returns null when the extra is absent, and that null is passed unchanged to
      // newInstance.
      String routeSubscriptionServerId =
          getIntent().getStringExtra("se.sj.android.intent.extra.EXTRA_ROUTE_SUBSCRIPTION_SERVER_ID");
      getSupportFragmentManager()
          .beginTransaction()
          .replace(R.id.fragment_container,
              RouteSubscriptionFragment.newInstance(routeSubscriptionServerId),
              "fragment_route_subscription_details")
          .commit();
    }
  }

  /**
   * Pair of onCreate: an Intent built here carries the id onCreate expects.
   */
  public static Intent createIntent(Context context, String routeSubscriptionServerId) {
    return new Intent(context, RouteSubscriptionActivity.class).putExtra("se.sj.android.intent.extra.EXTRA_ROUTE_SUBSCRIPTION_SERVER_ID",
        routeSubscriptionServerId);
  }
}
