/*
 * Merges a search-data result with the current travellers into a single SearchData for the
 * captured date and filter. Loading and Failure results are passed on unchanged; only Success is
 * converted. Priced tokens come from the discounted search data and unpriced tokens from the
 * non-discounted one, which are the same object when SearchDatas was built by the
 * create-search-datas closure.
 */
package se.sj.android.purchase2.timetable

import com.melsanor.apputils.common.collect.ImmutableList

import org.threeten.bp.LocalDate

import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.purchase2.ui.TimetableRoute
import se.sj.android.purchase2.ui.TravellerClaim
import se.sj.android.util.DataResult

internal class PurchaseTimetableModelImplObservePurchaseSearchDataClosure2(
        private val date: LocalDate,
        private val impl: PurchaseTimetableModelImpl,
        private val filter: TimetableFilter
) : (DataResult<SearchDatas>, ImmutableList<PurchaseJourneyTraveller>) -> DataResult<SearchData> {

    override fun invoke(searchDatasResult: DataResult<SearchDatas>, travellers: ImmutableList<PurchaseJourneyTraveller>): DataResult<SearchData> {
        return when (searchDatasResult) {
            DataResult.Loading -> DataResult.Loading
            is DataResult.Failure -> searchDatasResult
            is DataResult.Success -> {
                val searchDatas = searchDatasResult.value

                val token = searchDatas.discountedSearchData.timetableToken
                val route = TimetableRoute(searchDatas.discountedSearchData.departureLocation, searchDatas.discountedSearchData.arrivalLocation)
                // with(impl) brings the implementation's toPricingTokens extension into scope.
                val pricingTokens = with(impl) { searchDatas.discountedSearchData.pricingTokens.toPricingTokens() }
                val unpricedTokens = with(impl) { searchDatas.nonDiscountedSearchData.pricingTokens.toPricingTokens() }
                // True if any traveller counts as a child for their consumer category and age; an
                // empty traveller list gives false.
                val hasPassenger = travellers.any { traveller ->
                    traveller.consumerCategory.isChild(traveller.age)
                }
                // True if any traveller has selected the SIT_IN_LAP claim.
                val hasSitInLap = travellers.any { traveller ->
                    traveller.selectedClaims.any { claim ->
                        claim == TravellerClaim.SIT_IN_LAP
                    }
                }

                // Only filter is passed by name; the other arguments go by position, so their
                // order must match the SearchData constructor.
                val contentData = SearchData(
                        date,
                        token,
                        route,
                        pricingTokens,
                        unpricedTokens,
                        hasPassenger,
                        hasSitInLap,
                        filter = filter
                )
                DataResult.Success(contentData)
            }
        }
    }
}
