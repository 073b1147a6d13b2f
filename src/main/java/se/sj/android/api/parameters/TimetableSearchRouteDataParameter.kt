/*
 * Holds the inputs for a route search. cartToken is required and no field has a default, so
 * callers pass all six fields.
 */
package se.sj.android.api.parameters

import org.threeten.bp.LocalDate

data class TimetableSearchRouteDataParameter(
        val arrivalLocation: BasicObjectParameter,
        val departureLocation: BasicObjectParameter,
        val viaLocation: BasicObjectParameter?,
        val cartToken: String,
        val journeyDate: LocalDate,
        val pricingToken: String?
)
