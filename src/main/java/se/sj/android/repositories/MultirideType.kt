/*
 * Classifies a multiride ticket from its service type and validity period, and gives each type
 * fixed renewal and barcode flags.
 */
package se.sj.android.repositories

import se.sj.android.util.CommonErrorUtils
import se.sj.android.util.Interval

enum class MultirideType {
    MONTH_CARD,
    BUNDLE,
    CALL_OFF,
    ONE_DAY,
    MOVINGO,
    UNKNOWN,
    ;

    /**
     * This `when` lists every constant with no else branch, so it is exhaustive: a new constant
     * must be added to both flag lists before this compiles.
     */
    val isRenewable: Boolean
        get() = when (this) {
            MONTH_CARD, CALL_OFF, MOVINGO -> true
            BUNDLE, ONE_DAY, UNKNOWN -> false
        }

    val hasBarcode: Boolean
        get() = when (this) {
            MONTH_CARD, ONE_DAY, MOVINGO, UNKNOWN -> true
            BUNDLE, CALL_OFF -> false
        }

    companion object {
        /**
         * Both movingo service types map to MOVINGO. A plain "MULTIRIDE" whose start date equals
         * its inclusive end date is ONE_DAY; any longer span is UNKNOWN.
         */
        fun fromServiceType(serviceType: String, validityPeriod: Interval) = when (serviceType) {
            "MULTIRIDE_MONTH_CARD" -> MONTH_CARD
            "MULTIRIDE_MOVINGO" -> MOVINGO
            "MULTIRIDE_CALLOFF_TICKET" -> CALL_OFF
            "MULTIRIDE_BUNDLE_TICKET" -> BUNDLE
            "MULTIRIDE_MOVINGO_PREMIUM" -> MOVINGO
            "MULTIRIDE" -> if (validityPeriod.startDate == validityPeriod.endDateInclusive) {
                ONE_DAY
            } else {
                UNKNOWN
            }
            else -> {
                // Unrecognised service types are reported through throwIfDebug, then map to
                // UNKNOWN.
                CommonErrorUtils.throwIfDebug(IllegalArgumentException("Unknown multiride type $serviceType"))
                UNKNOWN
            }
        }
    }
}
