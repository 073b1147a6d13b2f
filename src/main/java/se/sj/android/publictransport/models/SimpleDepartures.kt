package se.sj.android.publictransport.models

import android.location.Location
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import com.google.android.gms.maps.model.LatLng
import se.sj.android.api.objects.EnturDepartures
import se.sj.android.api.objects.EnturEstimatedCall
import se.sj.android.api.objects.EnturStopPlace
import se.sj.android.api.objects.ResRobotDeparture
import se.sj.android.api.objects.ResRobotDepartures
import se.sj.android.api.objects.ResRobotLeg
import se.sj.android.api.objects.ResRobotPublicTransportInfo
import se.sj.android.api.objects.StationInfoAPIStationInfo
import se.sj.android.connectionguide.to.LocalTrafficJourney
import se.sj.android.connectionguide.to.LocalTrafficJourneys
import se.sj.android.connectionguide.to.LocalTrafficLeg
import se.sj.android.connectionguide.to.LocalTrafficStop
import se.sj.android.connectionguide.to.asLocalTrafficLeg
import se.sj.android.repositories.PublicTransportRepositoryImpl

/**
 * Wraps a departure list; order is kept exactly as supplied.
 */
data class SimpleDepartures(
    val departures: ImmutableList<SimpleDeparture>,
)

fun EnturDepartures.asLocalTrafficJourneys(stationInfo: StationInfoAPIStationInfo): LocalTrafficJourneys =
    LocalTrafficJourneys(
        mutableListOf<LocalTrafficJourney>().apply {
            // Same filtering as asSimpleDepartures; each kept call becomes its own journey with
            // one leg.
            data.stopPlaces.forEach { enturStopPlace ->
                stationInfo.stops?.find { it.locationId == enturStopPlace?.id }
                    ?.let { stationInfoStop ->
                        enturStopPlace?.estimatedCalls?.forEach { enturEstimatedCall ->
                            enturEstimatedCall.asLocalTrafficLeg(
                                stationInfo = stationInfo,
                                enturStopPlace = enturStopPlace
                            )?.let { leg ->
                                add(
                                    LocalTrafficJourney(
                                        listOf(leg).toImmutableList()
                                    )
                                )
                            }
                        }
                    }
            }
        }.toImmutableList()
    )

// Each departure becomes a journey with a single leg
fun ResRobotDepartures.asLocalTrafficJourneys() = LocalTrafficJourneys(
    ImmutableList.copyOf(
        departures
            .map(ResRobotDeparture::toResRobotLeg)
            .map(ResRobotLeg::asLocalTrafficLeg)
            .map { LocalTrafficJourney(ImmutableList.of(it)) }
    )
)

fun EnturEstimatedCall.asLocalTrafficLeg(
    stationInfo: StationInfoAPIStationInfo,
    enturStopPlace: EnturStopPlace
): LocalTrafficLeg? {
    val simpleTransportCategory = when (serviceJourney.journeyPattern.line.transportMode) {
        "bus" -> SimpleTransportCategory.BUSS_REGIONAL
        "rail" -> SimpleTransportCategory.OSLO_LOCAL_RAIL
        "tram" -> SimpleTransportCategory.SPARVAGN_LANSTRAFIK
        "metro" -> SimpleTransportCategory.TUNNELBANA_LANSTRAFIK
        "water" -> SimpleTransportCategory.FARJA_LANSTRAFIK
        else -> null
    }
    val type = simpleTransportCategory?.toTransportCategory()
    val formattedDate = PublicTransportRepositoryImpl.buildResRobotDate(
        ruterDateTime = expectedDepartureTime
    )
    val formattedTime = PublicTransportRepositoryImpl.buildResRobotTime(
        ruterDateTime = expectedDepartureTime
    )
    val station = stationInfo.location
    // Same drop rules as the simple departure: no front text, no formatted date or time, or no
    // station location returns null.
    val direction = destinationDisplay.frontText ?: return null
    if (formattedDate == null || formattedTime == null || station == null) return null

    val results = FloatArray(1)
    Location.distanceBetween(
        station.latitude,
        station.longitude,
        enturStopPlace.latitude,
        enturStopPlace.longitude,
        results
    )

    // The leg holds only the one stop of this call, so a journey built from it has a single leg
    // with a single stop.
    return LocalTrafficLeg(
        stops = ImmutableList.of(
            LocalTrafficStop(
                id = enturStopPlace.id,
                name = ResRobotDepartures.getCleanName(enturStopPlace.name),
                time = ResRobotDepartures.getDateTime(formattedDate, formattedTime),
                coordinate = LatLng(enturStopPlace.latitude, enturStopPlace.longitude)
            )
        ),
        publicTransportLineColor = when (simpleTransportCategory) {
            // Same mode-to-line mapping as the simple departure, with ferries also falling through
            // to Unknown.
            SimpleTransportCategory.BUSS_REGIONAL -> ResRobotPublicTransportInfo.PublicTransportLine.Bus
            SimpleTransportCategory.SPARVAGN_LANSTRAFIK -> ResRobotPublicTransportInfo.PublicTransportLine.Tram
            SimpleTransportCategory.OSLO_LOCAL_RAIL -> ResRobotPublicTransportInfo.PublicTransportLine.LocalTrain
            SimpleTransportCategory.TUNNELBANA_LANSTRAFIK -> ResRobotPublicTransportInfo.PublicTransportLine.Metro
            else -> ResRobotPublicTransportInfo.PublicTransportLine.Unknown
        }.backgroundTintColor,
        transportNumber = serviceJourney.journeyPattern.line.publicCode,
        direction = ResRobotDepartures.getCleanName(direction),
        distance = results[0].toInt(),
        transportCategory = type?.ids?.firstOrNull(),
        type = null
    )
}
