/*
 * Sizes in dp, converted to pixels once when the track decoration is built.
 */
package se.sj.android.connectionguide.to.details

internal const val STROKE_WIDTH_DP = 3f

internal const val OFFSET_X = 92f

internal const val STOP_RADIUS_DP = 5.5f

internal const val STATION_RADIUS_DP = 8.5f

internal const val DOT_OFFSET = 5f

internal const val ICON_WIDTH = 24f
