/*
 * Adapts one journey's departure and arrival data to the AbstractStationDeparture contract used by
 * the departure views. Each override works out its answer on demand from the constructor values,
 * so nothing is cached and the calls can come in any order. Remarks drive several answers. The
 * same filter, which drops time-missing and replacement remarks, decides both whether remarks are
 * shown and what text they produce, so a change to one should be mirrored in the other.
 */
package se.sj.android.ctm.commute.model

import android.content.Context
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import org.threeten.bp.Duration
import org.threeten.bp.LocalTime
import se.sj.android.R
import se.sj.android.api.objects.StationRemark
import se.sj.android.api.objects.Track
import se.sj.android.api.objects.TrainTime
import se.sj.android.api.objects.TransportInformation
import se.sj.android.ui.compounds.departure.model.AbstractStationDeparture
import se.sj.android.ui.compounds.departure.model.AbstractStationDeparture.Companion.formatTimeHHMM
import se.sj.android.ui.compounds.departure.model.DepartureState
import se.sj.android.ui.compounds.departure.model.RemarksState
import se.sj.android.ui.compounds.departure.model.TimeState
import se.sj.android.ui.compounds.departure.model.TrackState
import se.sj.android.util.hasTrainImage
import se.sj.android.util.purchaseTrainDrawable

/**
 * The scheduled times of departureTime and arrivalTime give the card's travel duration.
 * arrivalTrack and toStationName describe the passenger's stop, not the train's last station.
 */
class StationDeparture(
    private val departureTrack: Track?,
    private val departureTime: TrainTime,
    private val trainNumber: String?,
    private val fromStationName: String,
    private val isDepartureCancelled: Boolean,
    private val remarks: List<StationRemark>,
    private val arrivalTime: TrainTime,
    private val arrivalTrack: Track?,
    private val toStationName: String,
    private val finalStationName: String,
    private val transportInformation: TransportInformation,
    private val productDisplayName: ProductDisplayName,
    private val numberOfTrainChanges: Int
) : AbstractStationDeparture() {

    override fun getTrainNumber(): String? = trainNumber

    /**
     * Null parts become empty strings but keep their separators, so "A", null, "12" yields "A  12"
     * with two spaces. For buses the transport id is wrapped in a localized bus phrase.
     */
    override fun productDisplayName(context: Context): String =
        listOf(
            productDisplayName.producerName,
            productDisplayName.productCodeName,
            when (transportInformation) {
                TransportInformation.BUS -> context.getString(R.string.nii_bus_with_transport_id, productDisplayName.transportId)
                else -> productDisplayName.transportId
            }
        ).joinToString(" ") { it ?: "" }

    /**
     * Any non-zero count, even a negative one, counts as having changes.
     */
    override fun hasTrainChanges(): Boolean = numberOfTrainChanges != 0

    /**
     * With no departure track both sides are null and compare equal, so the result is
     * AS_SCHEDULED.
     */
    override fun trackState(): TrackState = if (departureTrack?.scheduledTrack() != departureTrack?.actualTrack) TrackState.CHANGED else TrackState.AS_SCHEDULED

    override fun departureTime(): ZonedDateTime = departureTime.getActualTime()

    override fun scheduledDepartureTime(): ZonedDateTime = departureTime.scheduledTime()

    /**
     * A missing scheduled time always yields ON_TIME, since there is nothing to compare the actual
     * time against.
     */
    override fun timeState(): TimeState = if (departureTime.scheduledTime() != null && departureTime.getActualTime() != departureTime.scheduledTime()) TimeState.CHANGED else TimeState.ON_TIME

    /**
     * This is the train's final station, not toStationName, which appears only in the additional
     * info text.
     */
    override fun destination(): String = finalStationName

    override fun track(): String? = departureTrack?.actualTrack

    /**
     * The checks run in priority order, so a cancelled departure that has a replacement remark
     * reports REPLACED_BY_BUS.
     */
    override fun departureState(): DepartureState =
        when {
            remarks.any { it.isReplacementRemark } -> DepartureState.REPLACED_BY_BUS
            remarks.any { it.isTimeMissingRemark } -> DepartureState.TIME_MISSING
            isDepartureCancelled -> DepartureState.CANCELLED
            else -> DepartureState.ON_TRACK
        }

    override fun remarksState(): RemarksState = if (remarks.filter { !(it.isTimeMissingRemark || it.isReplacementRemark) }.isNotEmpty()) RemarksState.SHOW else RemarksState.NONE

    /**
     * The missing-traffic-info remark hides all other text. A replacement remark adds a timetable
     * header line above the remaining remarks. An empty remark list gives an empty string.
     */
    override fun getPresentableRemarks(context: Context): String =
        when {
            remarks.any { it.code() == "X_TRAFFIC_INFO_MISSING" } -> context.getString(R.string.nii_traffic_information_missing)
            remarks.any { it.isReplacementRemark } ->
                StringBuilder()
                    .append(context.getString(R.string.traffic_trainDetailsFromTimeTable))
                    .append('\n')
                    .append(remarks.filter { !(it.isTimeMissingRemark || it.isReplacementRemark) }.joinToString(" ") { it.formattedDescription() })
                    .toString()
            else -> remarks.filter { !(it.isTimeMissingRemark || it.isReplacementRemark) }.joinToString(" ") { it.formattedDescription() }
        }

    override fun getAdditionalDepartureInfo(context: Context): String {
        // Falls back to a placeholder symbol when there is no arrival track or it has no actual
        // value.
        val track = arrivalTrack?.actualTrack ?: context.getString(R.string.nii_track_missing_symbol)
        // Whole minutes between the scheduled times are added to midnight, so 95 minutes prints
        // "01:35". Because LocalTime wraps at midnight, 1500 minutes prints "01:00".
        val duration = LocalTime.MIN.plus(Duration.ofMinutes(ChronoUnit.MINUTES.between(departureTime.scheduledTime(), arrivalTime.scheduledTime()))).toString()
        // The right side still reads the arrivalTime property, because the local only shadows it
        // after this line.
        val arrivalTime = formatTimeHHMM(arrivalTime.scheduledTime())
        return context.getString(R.string.departures_card_additional_info, duration, toStationName, arrivalTime, track)
    }

    override fun hasTrainImage(): Boolean = transportInformation.hasTrainImage

    override fun getTrainImage(): Int = transportInformation.purchaseTrainDrawable

    override fun shouldAlert(): Boolean = departureTime.isMarkDelayed()
}
