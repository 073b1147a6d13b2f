/*
 * Immutable bundle describing one timetable search: travel date, timetable token, route and
 * filter, plus optional pricing tokens, consumers and locations.
 */
package se.sj.android.purchase2.timetable

import com.melsanor.apputils.common.collect.ImmutableList
import org.threeten.bp.LocalDate
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.SJAPISearchDataConsumer
import se.sj.android.api.parameters.SJAPISearchDataConsumerParameter
import se.sj.android.purchase2.ui.TimetableRoute

/**
 * Only date, timetableToken, route, both pricing-token fields and filter must be passed. The child
 * flags default to false and the other fields to null, so copy() can change one value and keep the
 * rest.
 */
data class SearchData(
    val date: LocalDate,
    val timetableToken: String,
    val route: TimetableRoute,
    val pricingTokens: PurchaseJourneyTimetablePricingTokens?,
    val nonDiscountedPricingTokens: PurchaseJourneyTimetablePricingTokens?,
    val areChildrenTravelling: Boolean = false,
    val haveChildInLap: Boolean = false,
    val consumers: ImmutableList<SJAPISearchDataConsumer>? = null,
    val filter: TimetableFilter,
    val consumerParameters: List<SJAPISearchDataConsumerParameter>? = null,
    val departureLocation: RequiredBasicObject? = null,
    val arrivalLocation: RequiredBasicObject? = null,
)
