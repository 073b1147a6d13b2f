/*
 * Groups multiride tickets by product length. Only Movingo tickets are split by the day count of
 * their validity period, and everything else is OTHER.
 */
package se.sj.android.repositories

import se.sj.android.util.Interval

enum class MultirideGroup {
    MOVINGO_THIRTY_DAY,
    MOVINGO_NINETY_DAY,
    MOVINGO_YEAR,
    OTHER,
    ;

    companion object {
        fun from(
            multirideType: MultirideType,
            validityPeriod: Interval,
        ): MultirideGroup = when (multirideType) {
            MultirideType.MOVINGO -> {
                // The grouping uses the day count of the period's duration.
                val numberOfDays = validityPeriod.duration.toDays()
                // Each range allows one day either side. For example, 31 days gives
                // MOVINGO_THIRTY_DAY, 365 gives MOVINGO_YEAR, and 60 gives OTHER.
                when {
                    numberOfDays in 29..31 -> MOVINGO_THIRTY_DAY
                    numberOfDays in 89..91 -> MOVINGO_NINETY_DAY
                    numberOfDays in 364..366 -> MOVINGO_YEAR
                    else -> OTHER
                }
            }
            // Each remaining type is listed so the when stays exhaustive. These types give OTHER
            // whatever their period is.
            MultirideType.BUNDLE, MultirideType.CALL_OFF, MultirideType.MONTH_CARD, MultirideType.ONE_DAY, MultirideType.UNKNOWN -> OTHER
        }
    }
}
