/*
 * Bundles every input one picker-list calculation reads: optional location, login state, route
 * subscriptions, favourite station and train-number sets, and stations. As a data class, equality
 * compares all six fields.
 */
package se.sj.android.traffic.stationpicker

import android.location.Location
import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.api.Stations
import se.sj.android.repositories.RouteSubscription

internal data class CalculationInput(val location: Location?,
                                     val isLoggedIn: Boolean,
                                     val subscriptions: ImmutableList<RouteSubscription>,
                                     val favouriteStationIds: Set<String>,
                                     val favouriteTrainNumbers: Set<String>,
                                     val stations: Stations)
