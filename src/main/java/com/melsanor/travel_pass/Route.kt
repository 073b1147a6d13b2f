/*
 * Pairs two stations as the origin and destination of a trip.
 */
package com.melsanor.travel_pass

import se.sj.android.fagus.model.shared.Station

data class Route(
    val origin: Station,
    val destination: Station
)
