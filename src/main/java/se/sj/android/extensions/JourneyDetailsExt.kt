/*
 * Builds a "departure - arrival" route label for analytics, and throws if journey is null.
 */
@file:JvmName("JourneyDetailsExt")

package se.sj.android.extensions

import se.sj.android.purchase.JourneyDetails

fun JourneyDetails.createAnalyticsRoute() =
    "${journey!!.departureLocation.name} - ${journey!!.arrivalLocation.name}"
