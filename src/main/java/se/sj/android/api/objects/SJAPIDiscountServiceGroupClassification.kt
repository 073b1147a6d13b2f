/*
 * Classifies a discount service group, with string constants for its known category, variant and
 * route class values.
 */
package se.sj.android.api.objects

import org.threeten.bp.Period
import se.sj.android.api.annotations.SJAPI

data class SJAPIDiscountServiceGroupClassification(val category: String, val categoryVariant: String?, @SJAPI val activityDuration: Period, val usageVolume: Int?, val routeClass: String) {
    companion object {
        /**
         * Category values; category is a plain String, so other values are not rejected here.
         */
        const val CATEGORY_CALLOFF              = "CALLOFF"
        const val CATEGORY_MOVINGO              = "MOVINGO"
        const val CATEGORY_BUNDLE               = "BUNDLE"
        const val CATEGORY_PERIOD               = "PERIOD"
        /**
         * Values for categoryVariant, which may also be null.
         */
        const val CATEGORY_VARIANT_SPEED_TRAIN  = "SPEED_TRAIN"
        const val CATEGORY_VARIANT_REGIONAL     = "REGIONAL"
        const val ROUTE_CLASS_RELATIONAL        = "RELATIONAL"
    }
}
