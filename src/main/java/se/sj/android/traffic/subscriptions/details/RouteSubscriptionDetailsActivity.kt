/*
 * Hosts the subscription details screen: createIntent puts the subscription's server id into the
 * intent, and onCreate reads it back and places a details fragment built from it in the container.
 * Without a subscription the extra is absent, so the fragment receives null.
 */
package se.sj.android.traffic.subscriptions.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlin.jvm.JvmStatic
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.repositories.RouteSubscription

class RouteSubscriptionDetailsActivity : BaseActivity() {

    override fun getAnalyticsViewName(): String = "VIEW_TRAVELROUTE_SUBSCRIPTION_DETAILS"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_subscription)

        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and replacing it again would swap it for a fresh one.
        if (savedInstanceState == null) {

            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragment_container,
                    RouteSubscriptionDetailsFragment.newInstance(intent.getServerId())
                )
                .commit()
        }
    }

    private fun Intent.getServerId() = getStringExtra("se.sj.android.intent.extra.EXTRA_ROUTE_SUBSCRIPTION_SERVER_ID")

    companion object {

        @JvmStatic
        fun createIntent(context: Context, subscription: RouteSubscription?): Intent {
            return Intent(context, RouteSubscriptionDetailsActivity::class.java).apply {
                subscription?.let { putExtra("se.sj.android.intent.extra.EXTRA_ROUTE_SUBSCRIPTION_SERVER_ID", it.serverID) }
            }
        }

    }

}
