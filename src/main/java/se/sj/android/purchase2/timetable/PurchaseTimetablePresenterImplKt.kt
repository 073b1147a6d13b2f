/*
 * Turns a ModelTimetable's events into PlannedDisturbance values: only events whose type name
 * appears in SJAPITimetableEvent.disturbanceTypes are kept, and each one keeps its type, its
 * category and the route of every alternative. hasPlannedDisturbances builds this whole list and
 * then checks whether it is empty, so each read makes a full pass over the events.
 */
@file:JvmName("PurchaseTimetablePresenterImplKt")

package se.sj.android.purchase2.timetable

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.api.objects.SJAPITimetableEvent
import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType
import se.sj.android.purchase2.ui.TimetableRoute

internal val ModelTimetable.hasPlannedDisturbances: Boolean
    get() = plannedDisturbances().isNotEmpty()

internal fun ModelTimetable.plannedDisturbances(): List<PlannedDisturbance> = events
        .asSequence()
        .filter { SJAPITimetableEvent.disturbanceTypes.contains(it.type.name) }
        .map { event ->
            val alternatives: Iterable<ModelTimetable.Alternative> = event.alternatives
            // Default capacity when the number of alternatives is unknown
            val size = if (alternatives is Collection<*>) alternatives.size else 4
            // Size only picks how the routes are copied. An iterable that is not a Collection
            // always takes the else branch, and the loop there still copies every element, however
            // many there are.
            val affectedRoutes = when (size) {
                0 -> ImmutableList.of<TimetableRoute>()
                // This is safe only because a Collection that reports size 1 has exactly one
                // element.
                1 -> ImmutableList.of(alternatives.first().route)
                else -> {
                    val builder = ImmutableList.builder<TimetableRoute>(size)
                    for (alternative in alternatives) {
                        builder.add(alternative.route)
                    }
                    builder.build()
                }
            }
            PlannedDisturbance(event.type, event.category, affectedRoutes)
        }
        .toList()

/**
 * Returns false for INTERMEDIATE_DISTURBANCE and PLANNED_DISTURBANCE.
 */
internal fun PlannedDisturbance.isArrivalOrDepartureDisturbance(): Boolean =
        type === PlannedDisturbanceType.ARRIVAL_DISTURBANCE || type === PlannedDisturbanceType.DEPARTURE_DISTURBANCE
