/*
 * Predicate that keeps only successful search-data results; Loading and Failure give false.
 */
package se.sj.android.purchase2.timetable

import se.sj.android.util.DataResult

internal object PurchaseTimetableModelImplSearchDataCacheCreateClosure1x2 : (DataResult<SearchDatas>) -> Boolean {

    override fun invoke(searchDatas: DataResult<SearchDatas>) = searchDatas is DataResult.Success
}
