/*
 * Keys NightTrainInfoNode entries by string; the whole map may be null.
 */
package se.sj.android.persistence.realtime.nodes

data class NightTrainInfoMap(
    val nightTrainCompartments: Map<String, NightTrainInfoNode>?,
)
