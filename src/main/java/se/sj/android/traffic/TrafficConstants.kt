/*
 * Default geofence radius for traffic, in meters.
 */
package se.sj.android.traffic

internal const val DEFAULT_GEOFENCE_RADIUS_IN_METERS = 15_000
