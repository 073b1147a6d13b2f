/*
 * Holds the database keys for operator travel info and maps the compartment availability response
 * into domain models. The response holds one group per service. Each availability in a group
 * becomes a SharedCompartmentAvailability tagged with that group's service identifier, and the
 * groups are flattened into a single list. Compartment type and gender strings are matched exactly
 * against known values, and anything else becomes an Unknown variant.
 */
@file:JvmName("DepartureDetailsRepositoryKt")

package se.sj.android.departure.repository

import se.sj.android.fagus.api.journey_search.ApiCompartmentResponse
import se.sj.android.fagus.common.utils.throwIfDebug
import se.sj.android.fagus.model.journey_search.CompartmentType
import se.sj.android.fagus.model.journey_search.GenderCode
import se.sj.android.fagus.model.journey_search.GenderType
import se.sj.android.fagus.model.journey_search.SharedCompartmentAvailability

/**
 * This and the other per-operator keys are looked up in the v1 map, one key per field of
 * OperatorTravelInfoPurchase.
 */
internal const val KEY_MULTIPLE_OPERATORS_OTHERS = "multipleOperatorsOthers"

internal const val KEY_MULTIPLE_OPERATORS_SJ_OTHERS = "multipleOperatorsSJOthers"

/**
 * This is the path of the node that is read, and it is also the key under which its reference is
 * cached.
 */
internal const val KEY_OPERATOR_TRAVEL_INFO_PURCHASE = "operatorTravelInfoPurchase"

internal const val KEY_SINGLE_OPERATOR_OTHER = "singleOperatorOther"

internal const val KEY_SINGLE_OPERATOR_SJ = "singleOperatorSJ"

/**
 * For two services with two and one availabilities, the result has three entries, and the first
 * two share the first service identifier.
 */
internal fun ApiCompartmentResponse.asSharedCompartmentTypes() =
    compartmentAvailability
        .map { compartmentAvailabilities ->
            compartmentAvailabilities
                .compartmentAvailabilities
                .map { availability ->
                    SharedCompartmentAvailability(
                        compartmentAvailabilities.serviceIdentifier,
                        availability.compartmentType.asCompartmentType(),
                        availability.compartmentGenderTypes?.map {
                            // A null gender list gives an empty list, and a null scatteredSeats
                            // counts as false.
                            GenderType(
                                it.propertyGenderCode.asGenderCode(),
                                it.scatteredSeats ?: false
                            )
                        } ?: emptyList()
                    )
                }
        }
        .flatten()

/**
 * Matching is case-sensitive, so "sleeper" falls to the else branch.
 */
private fun String?.asCompartmentType() = when (this) {
    "SLEEPER" -> CompartmentType.Sleeper
    "COUCHETTE" -> CompartmentType.Couchette
    else -> {
        // When throwIfDebug returns, the raw value is kept inside Unknown, and a null input is
        // stored as an empty string.
        throwIfDebug(IllegalArgumentException("Unknown CompartmentType: $this"))
        CompartmentType.Unknown(this ?: "")
    }
}

private fun String?.asGenderCode() = when (this) {
    "LADIES" -> GenderCode.Ladies
    "MEN" -> GenderCode.Men
    "MIXED" -> GenderCode.Mixed
    else -> {
        // This mirrors asCompartmentType: an unmatched or null code is kept inside
        // GenderCode.Unknown.
        throwIfDebug(IllegalArgumentException("Unknown GenderCode: $this"))
        GenderCode.Unknown(this ?: "")
    }
}
