/*
 * Decides whether an order segment is a local traffic ticket from its itinerary and its departure
 * and arrival location ids.
 */
@file:JvmName("LocalTrafficZoneHelperKt")

package se.sj.android.connectionguide.from.view

import se.sj.android.api.objects.SJAPIOrderItinerary
import se.sj.android.api.objects.SJAPIOrderSegment

/**
 * Location ids are compared against zone ids, not station ids.
 */
fun SJAPIOrderSegment.isLocalTrafficTicket(itinerary: SJAPIOrderItinerary): Boolean = itinerary.segments.size == 1 &&
    LocalTrafficZoneHelper.isLocalTrafficZone(departureLocation.id) ||
    LocalTrafficZoneHelper.isLocalTrafficZone(arrivalLocation.id)
