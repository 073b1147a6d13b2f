/*
 * Shows one trip's travel details. createIntent puts a parcelable parameter into the launch
 * intent. onCreate reads that parameter back and puts a fragment built from it into the layout's
 * container.
 */
package se.sj.android.connectionguide.to.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import se.sj.android.BaseActivity
import se.sj.android.R

class ConnectionsTravelDetailsActivity : BaseActivity() {

    companion object {
        const val NAME = "fragment_connections_travel_details"
        const val ANALYTICS_VIEW_NAME = "travel details"
        private const val ARG_PARAMETER = "parameter"

        @JvmStatic
        fun createIntent(context: Context, parameter: ConnectionsTravelDetailsParameter): Intent {
            return Intent(context, ConnectionsTravelDetailsActivity::class.java).putExtra(ARG_PARAMETER, parameter)
        }
    }

    override fun getAnalyticsViewName(): String? {
        return ANALYTICS_VIEW_NAME
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connections_travel_details)

        // The extra must be present. The non-null assertion throws when the activity is started
        // with an intent not built by createIntent.
        val parameter: ConnectionsTravelDetailsParameter = intent.getParcelableExtra(ARG_PARAMETER)!!
        val fragment: Fragment = ConnectionsTravelDetailsFragment.newInstance(parameter)

        // After recreation the fragment manager restores the earlier fragment by itself, so it is
        // added only on a first start, which keeps it from being placed twice.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment, NAME)
                    .commit()
        }
    }
}
