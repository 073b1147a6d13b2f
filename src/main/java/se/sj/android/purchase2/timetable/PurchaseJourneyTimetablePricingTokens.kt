/*
 * Holds up to three pricing tokens, for standard, points and company contract, each optional.
 */
package se.sj.android.purchase2.timetable

import se.sj.android.api.objects.SJAPIPricingToken

data class PurchaseJourneyTimetablePricingTokens(
    val standard: SJAPIPricingToken? = null,
    val points: SJAPIPricingToken? = null,
    val companyContract: SJAPIPricingToken? = null,
)
