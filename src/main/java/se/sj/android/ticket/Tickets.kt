package se.sj.android.ticket

import kotlin.math.roundToInt

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

import se.sj.android.api.objects.TransportInformation
import se.sj.android.intravelmode.models.EmissionsInfo
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.journey.models.SimpleStop

object Tickets {
    const val WELCOME_ONBOARD_MESSAGE_TIMEOUT = 5
    const val CUTOFF_WAITING_FOR_DEPARTURE_MINUTES = 60
    const val COUNTDOWN_CUTOFF_MINUTES = 20
    const val TRAIN_LATE_MINUTES_THRESHOLD = 20

    private const val CARBON_EMISSIONS_FOR_PLANE = 0.0001553846f
    private const val CARBON_EMISSIONS_FOR_TRAIN = 0.0000000021f
    private const val CARBON_EMISSIONS_FOR_CAR = 0.00009550000f

    fun shouldShowWelcomeOnBoardMessage(
        journey: SimpleJourney, actualDepartureTime: ZonedDateTime, departureStop: SimpleStop): Boolean {
        val now = ZonedDateTime.now()
        // The message shows only during the first five minutes after the actual departure, and
        // never for untrusted journeys or stops with missing times.
        return !journey.isUntrusted()
                && !departureStop.isTimeMissing
                && actualDepartureTime.isBefore(now)
                && actualDepartureTime.plus(WELCOME_ONBOARD_MESSAGE_TIMEOUT.toLong(), ChronoUnit.MINUTES).isAfter(now)
    }

    /***
     * Returns information about how much the trip emits compared to the same traveled by
     * plane or car instead.
     * @return null if some segment contains no distance info or is a bus segment,
     * or if the difference to car or plane rounds to less than 1.
     */
    fun calculateEmissionsInfo(journey: SimpleJourney): EmissionsInfo? {
        var totalDistance = 0f
        for (segment in journey.segments) {
            // component20 and component21 are read positionally, so reordering the segment's
            // properties would silently change what is read here.
            val distanceNullable = segment.component20()
            val transportInformation = segment.component21()
            // A segment without a distance makes the total meaningless, so the whole calculation
            // gives up.
            val distance = distanceNullable ?: return null
            if (transportInformation === TransportInformation.BUS)
                return null
            totalDistance += distance
        }
        // Factors are per unit of distance; e.g. a total of 10000 gives car about 0.955 and plane
        // about 1.554 before rounding.
        val trainCarbon = CARBON_EMISSIONS_FOR_TRAIN * totalDistance
        val carDiff = CARBON_EMISSIONS_FOR_CAR * totalDistance - trainCarbon
        val planeDiff = CARBON_EMISSIONS_FOR_PLANE * totalDistance - trainCarbon
        val carKg = carDiff.roundToInt()
        val planeKg = planeDiff.roundToInt()
        // With the example total, car rounds to 1 and plane to 2; anything under 1 is not worth
        // showing.
        return if (planeKg < 1 || carKg < 1)
            null
        else
            EmissionsInfo(carKg, planeKg)
    }
}
