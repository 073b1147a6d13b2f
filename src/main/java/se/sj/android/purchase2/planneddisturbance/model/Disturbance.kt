/*
 * Pairs a disturbance's type and category with the markdown text fetched for it.
 */
package se.sj.android.purchase2.planneddisturbance.model

data class Disturbance(
        val disturbanceInfo: DisturbanceInfo,
        val markdown: String
)
