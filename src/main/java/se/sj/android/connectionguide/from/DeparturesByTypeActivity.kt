/*
 * Shows one DeparturesByTypeFragment built from four intent extras that createIntent writes under
 * the same keys. onCreate asserts each string extra is non-null and casts the date-time extra, so
 * an intent built any other way that lacks one fails at launch.
 */
package se.sj.android.connectionguide.from

import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.threeten.bp.LocalDateTime
import se.sj.android.BaseActivity
import se.sj.android.R

class DeparturesByTypeActivity : BaseActivity() {
    override fun getAnalyticsViewName() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_departures_by_type)

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and replacing it again would drop its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    DeparturesByTypeFragment.newInstance(
                        sjApiId = intent.getStringExtra("se.sj.android.intent.EXTRA_LOCATION_SJ_API_ID")!!,
                        orderId = intent.getStringExtra("se.sj.android.intent.extra.ORDER_ID")!!,
                        journeyId = intent.getStringExtra("se.sj.android.intent.extra.JOURNEY_ID")!!,
                        dateTime = intent.getSerializableExtra("se.sj.android.intent.EXTRA_DATE_TIME") as LocalDateTime
                    ),
                    "fragment_departures_by_type"
                )
                .commit()
        }
    }

    companion object {
        fun createIntent(context: Context, orderId: String, journeyId: String, sjApiId: String, dateTime:
        LocalDateTime): Intent {
            val intent = Intent(context, DeparturesByTypeActivity::class.java)
            // These keys must match the ones read in onCreate exactly.
            intent.putExtra("se.sj.android.intent.extra.ORDER_ID", orderId)
            intent.putExtra("se.sj.android.intent.extra.JOURNEY_ID", journeyId)
            intent.putExtra("se.sj.android.intent.EXTRA_LOCATION_SJ_API_ID", sjApiId)
            // LocalDateTime is stored as a Serializable, which is why onCreate reads it with
            // getSerializableExtra and a cast.
            intent.putExtra("se.sj.android.intent.EXTRA_DATE_TIME", dateTime)
            return intent
        }
    }

}
