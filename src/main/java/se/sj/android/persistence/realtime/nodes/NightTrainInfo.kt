/*
 * Holds a name plus short and long description strings, all non-null.
 */
package se.sj.android.persistence.realtime.nodes

data class NightTrainInfo(
    val name: String,
    val shortDescription: String,
    val longDescription: String,
)
