package se.sj.android.purchase.discounts.mvp

import se.sj.android.api.objects.SJAPIDiscountServiceGroupClassification

/**
 * Only MOVINGO looks at routeClass; any other MOVINGO route class sorts as all routes, unknown
 * categories as OTHER.
 */
internal val SJAPIDiscountServiceGroupClassification.sortClass: DiscountSortClass get() =
    when (category) {
        "MOVINGO" -> when (routeClass) {
            "RELATIONAL" -> DiscountSortClass.MOVINGO_RELATIONAL
            else -> DiscountSortClass.MOVINGO_ALL_ROUTES
        }
        "PERIOD" -> DiscountSortClass.PERIOD
        "BUNDLE", "CALLOFF" -> DiscountSortClass.CALL_OFF
        else -> DiscountSortClass.OTHER
    }
