/*
 * Bundles a required identifier with two NightTrainInfo values, named sv and en.
 */
package se.sj.android.persistence.realtime.nodes

data class NightTrainInfoNode(
    val identifier: String,
    val sv: NightTrainInfo,
    val en: NightTrainInfo,
)
