/*
 * Holds the inputs for a timetable search: who travels, on which date, between which locations,
 * plus optional cart, via stop, promotion code and disturbance.
 */
package se.sj.android.api.parameters

import org.threeten.bp.LocalDate

/**
 * Callers must give only consumers, journeyDate and both locations; the rest default to null.
 */
data class TimetableSearchDataParameter constructor(
        val cartToken: String? = null,
        val consumers: List<SJAPISearchDataConsumerParameter>,
        val journeyDate: LocalDate,
        val departureLocation: BasicObjectParameter,
        val arrivalLocation: BasicObjectParameter,
        val viaLocation: BasicObjectParameter? = null,
        val promotionCode: String? = null,
        val disturbance: Disturbance? = null
)
