/*
 * Keeps the discounted and non-discounted search results together; both are required.
 */
package se.sj.android.purchase2.timetable

import se.sj.android.api.objects.SJAPISearchData

data class SearchDatas(val discountedSearchData: SJAPISearchData, val nonDiscountedSearchData: SJAPISearchData)
