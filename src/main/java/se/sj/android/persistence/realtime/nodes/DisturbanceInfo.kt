/*
 * Maps string keys to DisturbanceCategory entries; the map may be null.
 */
package se.sj.android.persistence.realtime.nodes

data class DisturbanceInfo(
    val v1: Map<String, DisturbanceCategory>?
)
