/*
 * Describes one leg of a timetable departure as immutable values: service type code and display
 * name, service number, optional brand, service properties, international and night-train flags,
 * an optional transport method and a vehicle. The companion object holds five ready-made
 * instances, all with Train transport, an empty property list and both flags false, so they differ
 * only in service type, number, brand and vehicle.
 */
package se.sj.android.purchase.timetable.ui

import se.sj.android.fagus.model.journey_search.ServiceProperty
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.fagus.model.shared.Vehicle

/**
 * As a data class, equality and hashCode compare all nine constructor values, so two legs with
 * matching fields count as the same.
 */
data class TimetableDepartureLegState(
    val serviceTypeCode: String,
    val serviceTypeName: String,
    val serviceName: String,
    val serviceBrandName: String?,
    val serviceProperties: List<ServiceProperty>,
    val isInternational: Boolean,
    val isNightTrain: Boolean,
    val transportMethod: TransportMethod?,
    val vehicle: Vehicle,
) {

    companion object {
        /**
         * The only sample here with a non-null brand name.
         */
        val highSpeed = TimetableDepartureLegState(
            serviceTypeCode = "SJHIGH",
            serviceTypeName = "SJ Snabbtåg",
            serviceName = "419",
            serviceBrandName = "X2000",
            serviceProperties = listOf(),
            isInternational = false,
            isNightTrain = false,
            transportMethod = TransportMethod.Train,
            vehicle = Vehicle.OriginalX2,
        )
        /**
         * Matches intercity except for type code, type name and service number; both use the Loco
         * vehicle.
         */
        val regina = TimetableDepartureLegState(
            serviceTypeCode = "SJREG",
            serviceTypeName = "SJ Regionaltåg",
            serviceName = "420",
            serviceBrandName = null,
            serviceProperties = listOf(),
            isInternational = false,
            isNightTrain = false,
            transportMethod = TransportMethod.Train,
            vehicle = Vehicle.Loco,
        )
        val intercity = TimetableDepartureLegState(
            serviceTypeCode = "SJIC",
            serviceTypeName = "SJ Intercity",
            serviceName = "421",
            serviceBrandName = null,
            serviceProperties = listOf(),
            isInternational = false,
            isNightTrain = false,
            transportMethod = TransportMethod.Train,
            vehicle = Vehicle.Loco,
        )
        /**
         * Shares its service name and the Unknown vehicle with other, but its different type code
         * and name keep the two unequal.
         */
        val ghost = TimetableDepartureLegState(
            serviceTypeCode = "UNKNOWN",
            serviceTypeName = "Spöktåg",
            serviceName = "1337",
            serviceBrandName = null,
            serviceProperties = listOf(),
            isInternational = false,
            isNightTrain = false,
            transportMethod = TransportMethod.Train,
            vehicle = Vehicle.Unknown,
        )
        /**
         * Uses the same string for both type code and type name.
         */
        val other = TimetableDepartureLegState(
            serviceTypeCode = "Other",
            serviceTypeName = "Other",
            serviceName = "1337",
            serviceBrandName = null,
            serviceProperties = listOf(),
            isInternational = false,
            isNightTrain = false,
            transportMethod = TransportMethod.Train,
            vehicle = Vehicle.Unknown,
        )
    }
}
