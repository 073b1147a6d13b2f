/*
 * Converts departures from two sources, ResRobot and Entur, into SimpleDepartures lists and into
 * LocalTrafficJourneys made of single-leg journeys. ResRobot departures convert one by one. Entur
 * results are walked per stop place, keeping only stop places whose id matches a locationId in the
 * given station info, and then per estimated call. Entur conversions derive a category from the
 * line's transportMode string, reformat expectedDepartureTime into date and time strings passed to
 * ResRobotDepartures.getDateTime, and measure the distance from the station location to the stop
 * place. A call or departure missing required data converts to null and is dropped by its caller.
 */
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
import se.sj.android.api.objects.ResRobotProduct
import se.sj.android.api.objects.ResRobotStop

data class SimpleDepartures(
    val departures: ImmutableList<SimpleDeparture>,
)

/**
 * A stop place is skipped when stationInfo.stops is null or holds no entry whose locationId equals
 * the stop place id. Calls whose leg conversion returns null are skipped too, so the list can be
 * empty but never holds a null leg.
 */
fun EnturDepartures.asLocalTrafficJourneys(stationInfo: StationInfoAPIStationInfo): LocalTrafficJourneys =
    LocalTrafficJourneys(
        mutableListOf<LocalTrafficJourney>().apply {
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

/**
 * Turns one Entur call into a one-stop leg, or null when the destination frontText, the
 * reformatted date or time, or the station location is missing.
 */
fun EnturEstimatedCall.asLocalTrafficLeg(
    stationInfo: StationInfoAPIStationInfo,
    enturStopPlace: EnturStopPlace
): LocalTrafficLeg? {
    // An unlisted transport mode gives a null category, which makes type and transportCategory
    // null and selects the Unknown line color.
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
    // This elvis return exits before any distance work; a call with no frontText yields null and
    // is dropped by asLocalTrafficJourneys.
    val direction = destinationDisplay.frontText ?: return null
    if (formattedDate == null || formattedTime == null || station == null) return null

    // Location.distanceBetween writes the distance in meters into results[0], so one slot
    // suffices; the station location is the start point and the stop place the end point.
    val results = FloatArray(1)
    Location.distanceBetween(
        station.latitude,
        station.longitude,
        enturStopPlace.latitude,
        enturStopPlace.longitude,
        results
    )

    // The single stop uses the stop place's coordinates and cleaned name with the reformatted
    // expected time; distance truncates the float meters, so 152.7 becomes 152.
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
            // Only four categories have a color; FARJA_LANSTRAFIK from the water mode and a null
            // category both take the Unknown line's backgroundTintColor.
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

/**
 * Departures lacking a scheduled date or time are dropped, because asSimpleDeparture returns null
 * for them.
 */
fun ResRobotDepartures.asSimpleDepartures() = SimpleDepartures(
    departures.mapNotNull { it.asSimpleDeparture() }.toImmutableList()
)

/**
 * Applies the same stop place filter as asLocalTrafficJourneys. Since
 * EnturEstimatedCall.asSimpleDeparture repeats that locationId lookup, this filter keeps its
 * stopInfo!! from throwing.
 */
fun EnturDepartures.asSimpleDepartures(stationInfo: StationInfoAPIStationInfo): SimpleDepartures =
    SimpleDepartures(
        mutableListOf<SimpleDeparture>().apply {
            data.stopPlaces.forEach { enturStopPlace ->
                stationInfo.stops?.find { it.locationId == enturStopPlace?.id }
                    ?.let { stationInfoStop ->
                        enturStopPlace?.estimatedCalls?.forEach { enturEstimatedCall ->
                            enturEstimatedCall.asSimpleDeparture(
                                stationInfo = stationInfo,
                                enturStopPlace = enturStopPlace
                            )?.let(::add)
                        }
                    }
            }
        }.toImmutableList()
    )

/**
 * Requires both the scheduled date and time. The real-time departure is set only when rtDate and
 * rtTime are both present, so either one alone counts as no real-time.
 */
fun ResRobotDeparture.asSimpleDeparture(): SimpleDeparture? {
    val date = this.date
    val time = this.time
    if (date == null || time == null) return null
    val rtDate = this.rtDate
    val rtTime = this.rtTime
    // The first product alone decides category, num and line. stop is the entry in stops whose id
    // equals stopid, or null if none matches, while stops keeps every entry in order. No distance
    // is known here.
    return SimpleDeparture(
        name = name,
        type = type,
        stopName = stop,
        stopId = stopid,
        scheduledDepartureTime = ResRobotDepartures.getDateTime(date, time),
        actualDepartureTime = if (rtDate == null || rtTime == null) null else ResRobotDepartures.getDateTime(
            rtDate,
            rtTime
        ),
        destination = direction,
        transportCategory = product?.firstOrNull()?.simpleTransportCategory,
        num = product?.firstOrNull()?.num,
        publicTransportLine = ResRobotPublicTransportInfo.Companion.getLine(product?.firstOrNull()),
        stop = stops?.stops?.firstOrNull { it.id.equals(stopid) }?.asSimpleStop(),
        stops = stops?.stops?.map { it.asSimpleStop() }?.toImmutableList(),
        distanceInMeters = null
    )
}

/**
 * coordinate is set only when lat and lon are both present.
 */
fun ResRobotStop.asSimpleStop(): SimpleStop {
    val lat = this.lat
    val lon = this.lon
    return SimpleStop(
        name = name,
        id = id,
        coordinate = if (lat == null || lon == null) null else LatLng(lat.toDouble(), lon.toDouble())
    )
}

/**
 * Returns null in the same missing-data cases as asLocalTrafficLeg. Callers must pass a stop place
 * that matches a stop in stationInfo, or the stopInfo!! below throws.
 */
fun EnturEstimatedCall.asSimpleDeparture(
    stationInfo: StationInfoAPIStationInfo,
    enturStopPlace: EnturStopPlace
): SimpleDeparture? {
    // The stop place serves as stop, stopId and the single entry of stops.
    val stopFromRoute = SimpleStop(
        name = enturStopPlace.name,
        id = enturStopPlace.id,
        coordinate = LatLng(enturStopPlace.latitude, enturStopPlace.longitude)
    )
    val stopInfo = stationInfo.stops?.find { it.locationId == enturStopPlace.id }
    val direction = destinationDisplay.frontText ?: return null
    val formattedDate = PublicTransportRepositoryImpl.buildResRobotDate(
        ruterDateTime = expectedDepartureTime
    )
    val formattedTime = PublicTransportRepositoryImpl.buildResRobotTime(
        ruterDateTime = expectedDepartureTime
    )
    val station = stationInfo.location
    if (formattedDate == null || formattedTime == null || station == null) return null
    // Uses the same mode-to-category table as asLocalTrafficLeg; both tables must change together
    // for the two outputs to agree.
    val simpleTransportCategory = when (serviceJourney.journeyPattern.line.transportMode) {
        "bus" -> SimpleTransportCategory.BUSS_REGIONAL
        "rail" -> SimpleTransportCategory.OSLO_LOCAL_RAIL
        "tram" -> SimpleTransportCategory.SPARVAGN_LANSTRAFIK
        "metro" -> SimpleTransportCategory.TUNNELBANA_LANSTRAFIK
        "water" -> SimpleTransportCategory.FARJA_LANSTRAFIK
        else -> null
    }
    // Measures the same station-to-stop-place distance as asLocalTrafficLeg, but kept as a Double
    // in meters without truncation.
    val results = FloatArray(1)
    Location.distanceBetween(
        station.latitude,
        station.longitude,
        enturStopPlace.latitude,
        enturStopPlace.longitude,
        results
    )
    // actualDepartureTime stays null, so hasRealTime is false and the expected time is reported as
    // scheduledDepartureTime. stopName comes from the station info stop, not the stop place.
    // Unlike the leg, this keeps the PublicTransportLine itself rather than its tint color.
    return SimpleDeparture(
        stopName = stopInfo!!.name,
        stopId = stopFromRoute.id,
        stop = stopFromRoute,
        stops = ImmutableList.of(stopFromRoute),
        scheduledDepartureTime = ResRobotDepartures.getDateTime(
            date = formattedDate,
            time = formattedTime
        ),
        actualDepartureTime = null,
        destination = direction,
        num = serviceJourney.journeyPattern.line.publicCode,
        transportCategory = simpleTransportCategory,
        publicTransportLine = when (simpleTransportCategory) {
            SimpleTransportCategory.BUSS_REGIONAL -> ResRobotPublicTransportInfo.PublicTransportLine.Bus
            SimpleTransportCategory.SPARVAGN_LANSTRAFIK -> ResRobotPublicTransportInfo.PublicTransportLine.Tram
            SimpleTransportCategory.OSLO_LOCAL_RAIL -> ResRobotPublicTransportInfo.PublicTransportLine.LocalTrain
            SimpleTransportCategory.TUNNELBANA_LANSTRAFIK -> ResRobotPublicTransportInfo.PublicTransportLine.Metro
            else -> ResRobotPublicTransportInfo.PublicTransportLine.Unknown
        },
        distanceInMeters = results[0].toDouble()
    )
}

/**
 * Maps the product's catOutS code to a category; a null code or any code not listed yields null.
 * The OSLO code gives the same category that the Entur rail mode does.
 */
val ResRobotProduct.simpleTransportCategory: SimpleTransportCategory?
    get() {
        return catOutS?.let { catOutS ->
            when (catOutS) {
                "SLT" -> SimpleTransportCategory.SPARVAGN_LANSTRAFIK
                "BRE" -> SimpleTransportCategory.BUSS_REGIONAL
                "BXB" -> SimpleTransportCategory.BUSS_EXPRESS
                "BLT" -> SimpleTransportCategory.BUSS_LANSTRAFIK
                "FLT" -> SimpleTransportCategory.FARJA_LANSTRAFIK
                "FUT" -> SimpleTransportCategory.FARJA_UTRIKES
                "JAX" -> SimpleTransportCategory.JARNVAG_ARLANDA_EXPRESS
                "JEX" -> SimpleTransportCategory.JARNVAG_EXPRESS
                "JIC" -> SimpleTransportCategory.JARNVAG_INTERCITY
                "JLT" -> SimpleTransportCategory.JARNVAG_LANSTRAFIK
                "JPT" -> SimpleTransportCategory.JARNVAG_PAGATAG
                "JRE" -> SimpleTransportCategory.JARNVAG_REGIONALTRAFIK
                "ULT" -> SimpleTransportCategory.TUNNELBANA_LANSTRAFIK
                "OSLO" -> SimpleTransportCategory.OSLO_LOCAL_RAIL
                else -> null
            }
        }
    }
