/*
 * Wraps one API search result as both the discounted and the non-discounted search data, so both
 * slots hold the same object.
 */
package se.sj.android.purchase2.timetable

import se.sj.android.api.objects.SJAPISearchData

internal object PurchaseTimetableModelImplCreateSearchDatasClosure : (SJAPISearchData) -> SearchDatas {

    override fun invoke(discountedSearchData: SJAPISearchData) = SearchDatas(discountedSearchData, discountedSearchData)
}
