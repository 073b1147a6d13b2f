/*
 * Opens the journey list screen for one connection: createIntent stores the parcelable parameter
 * under a private key, and onCreate reads it back, builds the list fragment from it and places
 * that fragment in the layout's container.
 */
package se.sj.android.connectionguide.to.journeys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListParameter

/**
 * Hosts a [ConnectionsJourneyListFragment] for the [ConnectionsJourneyListParameter] passed in the intent.
 */
class ConnectionsJourneyListActivity : BaseActivity() {
	override fun getAnalyticsViewName() = ANALYTICS_VIEW_NAME

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_connections_journeys)

		// The non-null assertion throws if the activity was started without this extra, so it
		// should be started through createIntent.
		val parameter = intent.getParcelableExtra<ConnectionsJourneyListParameter>(ARG_PARAMETER)!!
		val fragment = ConnectionsJourneyListFragment.newInstance(parameter)
		// After recreation the fragment manager restores the earlier fragment itself, so replacing
		// only on first creation keeps a single list fragment in the container.
		if (savedInstanceState == null) {
			supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment, NAME).commit()
		}
	}

	companion object {
		private const val ARG_PARAMETER = "parameter"

		const val ANALYTICS_VIEW_NAME = "connections journeys"
		const val NAME = "fragment_connections_journeys"

		@JvmStatic
		fun createIntent(context: Context, parameter: ConnectionsJourneyListParameter): Intent {
			return Intent(context, ConnectionsJourneyListActivity::class.java)
				.putExtra(ARG_PARAMETER, parameter)
		}
	}
}
