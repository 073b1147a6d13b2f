/*
 * Adapts PurchaseTimetableModel.observeSearchData into a function of LoadData. It unpacks the date
 * and filter and passes them on, so a stream of LoadData can be mapped to search-data results.
 */
package se.sj.android.purchase2.timetable

import io.reactivex.ObservableSource
import se.sj.android.util.DataResult

internal class PurchaseTimetablePresenterImplSearchDataClosure2(
        private val model: PurchaseTimetableModel
) : (LoadData) -> ObservableSource<out DataResult<SearchData>> {
    override fun invoke(loadData: LoadData): ObservableSource<out DataResult<SearchData>> =
            model.observeSearchData(loadData.date, loadData.filter)
}
