/*
 * Screen that shows the route subscriptions layout, reports a fixed analytics view name, and
 * builds the intent that opens it.
 */
package se.sj.android.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.sj.android.BaseActivity;
import se.sj.android.R;

public class RouteSubscriptionsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscriptions);
    }

    @Override
    protected String getAnalyticsViewName() {
        return "VIEW_TRAVELROUTE_SUBSCRIPTIONS";
    }

    /**
     * Needs only a context; the intent carries no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, RouteSubscriptionsActivity.class);
    }
}
