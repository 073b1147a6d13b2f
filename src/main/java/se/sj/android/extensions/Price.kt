/*
 * Decides whether a price counts as special, for API price information and timetable prices,
 * through one shared test that passes if any flag is set.
 */
package se.sj.android.extensions

import se.sj.android.api.objects.SJAPIPriceInformation
import se.sj.android.purchase2.ui.TimetablePrice

fun SJAPIPriceInformation.isSpecialPrice() = isSpecialPrice(
    isDiscounted,
    isLastMinute,
    hasLoyaltyCampaignEarning,
    considerFamilyDiscount
)

/**
 * Family discount is dropped on last-minute prices, which doesn't change the result, because
 * last-minute alone already makes a price special.
 */
val SJAPIPriceInformation.considerFamilyDiscount: Boolean
    get() = hasFamilyDiscount && !isLastMinute

fun TimetablePrice.Available.isSpecialPrice() =
    isSpecialPrice(isDiscounted, isLastMinute, hasLoyaltyCampaignEarning, hasFamilyDiscount)

private fun isSpecialPrice(
    isDiscounted: Boolean,
    isLastMinute: Boolean,
    hasLoyaltyCampaignEarning: Boolean,
    hasFamilyDiscount: Boolean
) =
    isDiscounted || isLastMinute || hasLoyaltyCampaignEarning || hasFamilyDiscount
