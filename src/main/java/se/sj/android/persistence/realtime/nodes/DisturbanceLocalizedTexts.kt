/*
 * Holds optional Swedish and English disturbance text sets; either may be null.
 */
package se.sj.android.persistence.realtime.nodes

data class DisturbanceLocalizedTexts(val sv: DisturbanceTexts?, val en: DisturbanceTexts?)
