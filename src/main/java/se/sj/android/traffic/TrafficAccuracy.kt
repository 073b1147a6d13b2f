/*
 * Levels of accuracy for traffic data, including when none is available.
 */
package se.sj.android.traffic

enum class TrafficAccuracy { NOT_AVAILABLE, POOR, GOOD }
