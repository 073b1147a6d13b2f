/*
 * Receives geofence events in a background IntentService and passes the request id of each
 * geofence entered to handleGeofenceRequest. Events with an error are logged and dropped, and
 * transitions other than enter are ignored. The companion splits the request id into fields and
 * parses them with DATE_TIME_FORMAT.
 */
package se.sj.android.connectionguide.from

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

class StationInfoIntentService : IntentService("StationInfoIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val geofencingEvent = GeofencingEvent.fromIntent(intent)
            if (geofencingEvent != null) {
				if (geofencingEvent.hasError()) {
					Timber.e("Error with geofence setup")
					return
				}
				// Get the transition type.
				val geofenceTransition = geofencingEvent.geofenceTransition
				if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
					val ids = geofencingEvent.triggeringGeofences?.toList()

					if (ids != null) {
						for (id in ids) {
							Timber.d("Enter geo fence: %s", id.requestId)
							handleGeofenceRequest(
									this@StationInfoIntentService,
									id.requestId)
						}
					}
				}
			}
        }
    }

    companion object {

        /**
         * Minute-precision pattern used for both timestamp fields of the request id.
         */
        val DATE_TIME_FORMAT: org.threeten.bp.format.DateTimeFormatter = org.threeten.bp.format
                .DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

        // The request id holds comma-separated fields; index 2 and 4 are timestamps, index 3 a distance.
        fun handleGeofenceRequest(context: Context, requestId: String) {
            // Trailing empty fields are dropped, so an id that ends in commas yields fewer
            // elements. Fewer than four fields makes arr[3] throw, a malformed timestamp throws a
            // DateTimeParseException and a non-numeric distance throws a NumberFormatException.
            val arr = requestId.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val notificationTimestamp = LocalDateTime.from(DATE_TIME_FORMAT.parse(arr[2]))
            val desiredDistanceToArrival = Integer.parseInt(arr[3])
            if (arr.size >= 5 && arr[4].isNotEmpty()) {
                val bookedDepartureTime = LocalDateTime.from(DATE_TIME_FORMAT.parse(arr[4]))
            }
        }
    }
}
