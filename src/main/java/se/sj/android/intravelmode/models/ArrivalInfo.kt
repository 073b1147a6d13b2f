/*
 * Holds the arrival results: a lateness flag, optional loyalty points and optional emissions data.
 */
package se.sj.android.intravelmode.models

data class ArrivalInfo(
        val wasVeryLate: Boolean,
        val loyaltyPointsEarned: Int?,
        val emissionsInfo: EmissionsInfo?)
