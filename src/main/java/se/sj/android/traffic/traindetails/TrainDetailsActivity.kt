/*
 * Hosts TrainDetailsFragment for a train given by the launching intent's data URI. The URI must
 * use the traffic scheme, with the train number as the first path segment and an ISO date
 * (yyyy-MM-dd) as the second. Boolean and string extras are passed on unchanged to the fragment.
 */
package se.sj.android.traffic.traindetails

import android.net.Uri
import android.os.Bundle
import java.time.LocalDate
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.api.parameters.TrainTimetableKey

class TrainDetailsActivity : BaseActivity() {
    override fun getAnalyticsViewName() = "VIEW_TRAFFIC_INFO_TRAIN"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_train_details)

        // Parse data
        val data = intent.data!!
        // A missing URI fails on the !! above. A wrong scheme throws IllegalArgumentException.
        val timetableKey = parseTimetableKey(data)

        val isBus = intent.getBooleanExtra("se.sj.android.intent.extra.IS_BUS", false)
        val showNightTrainDisambiguation = intent.getBooleanExtra("se.sj.android.intent.extra.SHOW_NIGHT_TRAIN_DISAMBIGUATION", false)
        val isFixedDate = intent.getBooleanExtra("se.sj.android.intent.extra.FIXED_DATE", false)
        val trainDescription = intent.getStringExtra("se.sj.android.intent.extra.TRAIN_DESCRIPTION")

        // After recreation the fragment manager restores the fragment itself. Adding it again here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            val trainDetailsFragment = TrainDetailsFragment.newInstance(timetableKey, isBus, showNightTrainDisambiguation, trainDescription, isFixedDate)
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, trainDetailsFragment, "fragment_train_details")
                    .commit()
        }
    }

    /**
     * Up simply closes this activity instead of navigating to a parent.
     */
    override fun onNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {

        const val SCHEME_TRAFFIC = "traffic"

        private fun parseTimetableKey(data: Uri): TrainTimetableKey {
            if (data.scheme != SCHEME_TRAFFIC) {
                throw IllegalArgumentException("Scheme must be $SCHEME_TRAFFIC")
            }

            // Fewer than two segments throws IndexOutOfBoundsException, and a date outside ISO
            // format makes LocalDate.parse throw.
            val paths = data.pathSegments
            val trainNumber = paths[0]
            val departureDate = LocalDate.parse(paths[1])
            return TrainTimetableKey(trainNumber, departureDate)
        }
    }
}
