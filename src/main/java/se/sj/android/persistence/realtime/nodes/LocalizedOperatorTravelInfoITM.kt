/*
 * Maps string keys to localized details under v1; the map may be null.
 */
package se.sj.android.persistence.realtime.nodes

data class LocalizedOperatorTravelInfoITM(val v1: Map<String, LocalizedDetails>?)
