/*
 * Builds a TimetableRoute from an API compartment route, with its start location as the departure
 * station and its end location as the arrival station.
 */
@file:JvmName("TimetableRouteKt")

package se.sj.android.purchase2.ui

import se.sj.android.api.objects.SJAPICompartmentRoute

fun SJAPICompartmentRoute.toTimetableRoute() = TimetableRoute(startLocation, endLocation)
