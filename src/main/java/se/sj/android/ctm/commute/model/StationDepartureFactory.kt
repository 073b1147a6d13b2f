/*
 * Builds StationDeparture objects from a timetable journey plus optional live traffic data for its
 * departure and arrival stops. Timetable values are used wherever the live data is absent.
 */
package se.sj.android.ctm.commute.model

import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.objects.SJMGTrain
import se.sj.android.api.objects.StationRemark
import se.sj.android.api.objects.TrainTime
import se.sj.android.journey.models.toJavaZonedDateTime

object StationDepartureFactory {
    /**
     * A null departureTrafficInfo gives no track, not cancelled, the timetabled time and a marker
     * remark.
     */
    fun fromJourneyWithTrafficInfo(journey: SJAPITimetableJourney, departureTrafficInfo: SJMGTrain?, arrivalTrafficInfo: SJMGTrain?): StationDeparture {
        val segment = journey.firstSegment
        val transportId = segment.transportId
        val track = departureTrafficInfo?.track()
        // Without live data, the timetabled departure time is wrapped in a TrainTime, so the
        // timing logic still works.
        val time = departureTrafficInfo?.time() ?: TrainTime.create(journey.departureDateTime.toJavaZonedDateTime(), null, false)
        val cancelled = departureTrafficInfo?.cancelled() ?: false
        val remarks = ArrayList<StationRemark>()
        val arrivalTime = arrivalTrafficInfo?.time() ?: TrainTime.create(journey.arrivalDateTime.toJavaZonedDateTime(), null, false)
        val arrivalTrack = arrivalTrafficInfo?.track()
        val departureStation = journey.departureLocation.name
        val arrivalStation = journey.arrivalLocation.name
        // Prefers the train's own end station from the traffic data, otherwise the passenger's
        // arrival station.
        val finalStation = departureTrafficInfo?.toStationName() ?: journey.arrivalLocation.name
        // Throws NullPointerException if the first segment has no transport information.
        val transportInformation = segment.transportInformation!!
        val numberOfTransfers = journey.numberOfTrainChanges

        val productDisplayName = ProductDisplayName(segment.producer.name, segment.productCode.name, transportId)

        departureTrafficInfo?.remarks()?.let { remarks.addAll(it) }
        // This marker remark makes getPresentableRemarks show the traffic-information-missing text
        // instead of other remarks.
        if (departureTrafficInfo == null) remarks.add(StationRemark.create("X_TRAFFIC_INFO_MISSING", "", null))

        return StationDeparture(
            track, time, transportId, departureStation, cancelled, remarks,
            arrivalTime, arrivalTrack, arrivalStation, finalStation, transportInformation,
            productDisplayName, numberOfTransfers
        )
    }

    fun fromDebugData(departure: DebugDeparture) = DebugStationDeparture(departure)
}
