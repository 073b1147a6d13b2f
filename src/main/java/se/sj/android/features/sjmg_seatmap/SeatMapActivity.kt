/*
 * Hosts the seat map screen in its own activity. Callers build the launch intent with
 * createIntent, which stores every value as a string extra. onCreate reads the extras back, parses
 * the train number and location id, and passes everything to SeatMapRoute, which finishes the
 * activity on back navigation.
 */
package se.sj.android.features.sjmg_seatmap

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import se.sj.android.ui.compose.theme.SJTheme

@AndroidEntryPoint
internal class SeatMapActivity : Hilt_SeatMapActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string here. The train number and station id must still
        // hold decimal numbers, because toInt and toLong below throw on anything else.
        val trainNumber = intent.extras?.getString(TRAIN_NUMBER).orEmpty()
        val departureDate = intent.extras?.getString(DEPARTURE_DATE).orEmpty()
        // STATION_ID carries the value that createIntent received as locationUicId.
        val templateId = intent.extras?.getString(STATION_ID).orEmpty()
        val bookingNumber = intent.extras?.getString(BOOKING_NUMBER).orEmpty()
        val segmentId = intent.extras?.getString(SEGMENT_ID).orEmpty()

        setContent {
            SJTheme {
                SeatMapRoute(
                    bookingNumberOrId = bookingNumber,
                    trainNumber = trainNumber.toInt(),
                    departureDate = departureDate,
                    locationUicId = templateId.toLong(),
                    segmentId = segmentId,
                    onNavigateBack = {
                        finish()
                    },
                )
            }
        }
    }

    /**
     * These extra keys are shared by createIntent and onCreate, so a key changed in one place must
     * be changed in the other.
     */
    companion object {
        const val TRAIN_NUMBER = "trainNumber"
        const val DEPARTURE_DATE = "departureDate"
        const val STATION_ID = "stationId"
        const val SEGMENT_ID = "segmentId"
        const val BOOKING_NUMBER = "bookingNumber"
        fun createIntent(
            context: Context,
            bookingNumber: String,
            trainNumber: String,
            departureDate: String,
            locationUicId: String,
            segmentId: String,
        ): Intent {
            return Intent(context, SeatMapActivity::class.java).apply {
                putExtra(BOOKING_NUMBER, bookingNumber)
                putExtra(TRAIN_NUMBER, trainNumber)
                putExtra(DEPARTURE_DATE, departureDate)
                putExtra(STATION_ID, locationUicId)
                putExtra(SEGMENT_ID, segmentId)
            }
        }
    }
}
