/*
 * Holds three nullable string lists, one per field; any may be missing.
 */
package se.sj.android.aem.repository.model

data class FlexibilityUspFullFlex(
        val sjEuroNight: List<String>?,
        val sjHighSpeedTrain: List<String>?,
        val sjMixOfTrains: List<String>?
)
