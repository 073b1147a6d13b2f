/*
 * Hosts the route subscription departures screen: createIntent puts a parameter into an extra, and
 * onCreate reads it back to build and attach the fragment.
 */
package se.sj.android.traffic.subscriptions.departures

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlin.jvm.JvmStatic
import se.sj.android.BaseActivity
import se.sj.android.R

class RouteSubscriptionDeparturesActivity : BaseActivity() {
    override fun getAnalyticsViewName(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_route_subscription_departures)
        // Only on a fresh start; after recreation the fragment manager restores the fragment, and
        // adding another would stack a duplicate.
        if (savedInstanceState == null) {
            // The !! throws if the extra is absent, so start this activity through createIntent.
            val parameter: RouteSubscriptionDeparturesParameter =
                intent.getParcelableExtra<RouteSubscriptionDeparturesParameter>("se.sj.android.extra.PARAMETER")!!
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, RouteSubscriptionDeparturesFragment.newInstance(parameter))
                .commitNow()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, parameter: RouteSubscriptionDeparturesParameter): Intent =
            Intent(context, RouteSubscriptionDeparturesActivity::class.java)
                .putExtra("se.sj.android.extra.PARAMETER", parameter)
    }
}
