/*
 * Groups discounts by validity length. PERIOD and MOVINGO classifications look up their activity
 * duration in a fixed map, and any other category or any unmapped duration gives OTHER.
 */
package se.sj.android.purchase.discounts.mvp

import com.melsanor.apputils.common.collect.ImmutableMap

import org.threeten.bp.Period

import se.sj.android.api.objects.SJAPIDiscountServiceGroupClassification

enum class DiscountGroup {
    THIRTY_DAY,
    NINETY_DAY,
    YEAR,
    OTHER;

    companion object {
        /**
         * Period equality compares the fields, so only exactly 30 days, 90 days or 1 year match; a
         * duration given as 12 months maps to OTHER.
         */
        private val PERIOD_MAPPINGS = ImmutableMap.builder<Period, DiscountGroup>(values().size).apply {
            put(Period.ofDays(30), THIRTY_DAY)
            put(Period.ofDays(90), NINETY_DAY)
            put(Period.ofYears(1), YEAR)
        }.build()

        fun fromClassification(classification: SJAPIDiscountServiceGroupClassification) =
                when (classification.category) {
                    "PERIOD", "MOVINGO" -> PERIOD_MAPPINGS[classification.activityDuration] ?: OTHER
                    else -> OTHER
                }
    }
}
