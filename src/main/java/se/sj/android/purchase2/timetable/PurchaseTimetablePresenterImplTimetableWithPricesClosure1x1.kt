/*
 * Loads prices for one selected route after timetable and search data have loaded. It takes both
 * from a captured result and hands the pricing work to the presenter's loadPrices, using the
 * presenter's current filter.
 */
package se.sj.android.purchase2.timetable

import io.reactivex.ObservableSource
import se.sj.android.util.DataResult

internal class PurchaseTimetablePresenterImplTimetableWithPricesClosure1x1(
        private val result: DataResult<Pair<SearchData, ModelTimetable>>,
        private val impl: PurchaseTimetablePresenterImpl
) : (PurchaseTimetablePresenterImpl.SelectedRoute) -> ObservableSource<out DataResult<Timetable>> {
    override fun invoke(selectedRoute: PurchaseTimetablePresenterImpl.SelectedRoute): ObservableSource<out DataResult<Timetable>> {
        // The cast assumes the captured result is a Success. Any other DataResult throws
        // ClassCastException, so this should only be built from a successful result.
        val searchData = (result as DataResult.Success<Pair<SearchData, ModelTimetable>>).value.first
        val timetable = result.value.second
        // Planned disturbances fall back to the route from the parameter
        val selectedRouteUpToDate = if (timetable.hasPlannedDisturbances) {
            // When disturbances are present, the incoming selectedRoute is ignored.
            with(impl) { impl.parameter.route }
        } else selectedRoute
        return impl.loadPrices(timetable, searchData, selectedRouteUpToDate, impl.filter)
    }
}
