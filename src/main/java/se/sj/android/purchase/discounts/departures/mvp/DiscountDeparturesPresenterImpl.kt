/*
 * Keeps the chosen date and two stations for a discount's departures, turns each change into a
 * search key, and loads the timetable for that key through the model. Results are cached per key
 * as a Result, with null marking a load still running, and a cached failure is dropped before its
 * key is searched again. Only the key that is current when a load finishes has its result pushed
 * to the view. No load starts until the presenter is started.
 */
package se.sj.android.purchase.discounts.departures.mvp

import android.util.ArrayMap
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import javax.inject.Inject
import org.threeten.bp.LocalDate
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.IBasicObject
import se.sj.android.extensions.filterNotNullInPlace
import se.sj.android.extensions.wrapInResult
import se.sj.android.models.SimpleKeyValue
import se.sj.android.purchase.discounts.info.DiscountInfoParameter
import se.sj.android.util.Failure
import se.sj.android.util.Result
import se.sj.android.util.Success

@FragmentScope
class DiscountDeparturesPresenterImpl @Inject constructor(
        model: DiscountDeparturesModel,
        private val parameter: DiscountInfoParameter,
) : BasePresenter<DiscountDeparturesView, DiscountDeparturesModel>(model), DiscountDeparturesPresenter {

    /**
     * Maps each search key to its outcome; a key that is present with a null value means its load
     * is in flight, so enqueueSearch will not start it a second time.
     */
    private val mCache: MutableMap<SearchKey, Result<List<DiscountDeparture>>?> = ArrayMap(6)
    private var mSearchKey: SearchKey? = null

    override val trafficInfoFutureDays: Long
        get() = model.trafficInfoFutureDays

    override var selectedDate: LocalDate = parameter.startDate
        set(selectedDate) {
            // Assigning the same date again does nothing, so no search or view callback follows.
            if (field != selectedDate) {
                field = selectedDate
                createSearchKey()
                view.onDateChanged(selectedDate)
            }
        }

    override var selectedFromStation: SimpleKeyValue = parameter.selectDiscountParameter.fromStation
        set(selectedFromStation) {
            if (field != selectedFromStation) {
                field = selectedFromStation

                createSearchKey()

                view.onFromStationChanged(selectedFromStation)
            }
        }

    override var selectedToStation: SimpleKeyValue = parameter.selectDiscountParameter.toStation
        set(selectedToStation) {
            if (field != selectedToStation) {
                field = selectedToStation

                createSearchKey()

                view.onToStationChanged(selectedToStation)
            }
        }

    override fun onStart() {
        super.onStart()
        // Searches the key built from the current selections, which also runs any search that was
        // held back while stopped.
        createSearchKey()
    }

    override fun onStop() {
        super.onStop()
        // Drops the null in-flight markers, since loads tied to the stop disposer end here; the
        // next start then loads those keys again rather than waiting on them forever.
        mCache.values.filterNotNullInPlace()
    }

    override fun createSearchKey() {
        val searchKey = SearchKey(selectedDate, selectedFromStation, selectedToStation)

        val result = mCache[searchKey]
        // Removing a cached failure lets enqueueSearch load the key anew instead of replaying the
        // old error.
        if (result is Failure<*>) {
            // Clear errors from the cache
            mCache.remove(searchKey)
        }

        mSearchKey = searchKey

        startSearching()
    }

    override fun retry() {
        // Acts only when the current key holds a failure; a success or a pending load is left
        // alone.
        val result = mCache[mSearchKey]
        if (result != null && result is Failure<*>) {
            // Make sure this error won't be cached
            mCache.remove(mSearchKey)

            startSearching()
        }
    }

    override fun reverse() {
        val fromStation = selectedFromStation
        // Each assignment runs its own setter, so two keys are built and searched in turn, the
        // first with both stations equal to the old destination.
        selectedFromStation = selectedToStation
        selectedToStation = fromStation
    }

    private fun startSearching() {
        // The view is reset even when not started, so it shows the new selection as pending.
        view.prepareForNewSearch()

        if (!isStarted) {
            // Wait until we're started before we start looking for departures
            return
        }

        mSearchKey?.let { searchKey ->
            enqueueSearch(searchKey)
            // Shows a cached result at once; for a freshly enqueued key the value is null, so
            // nothing is shown until the subscription delivers.
            dispatchResult(mCache[searchKey])
        }
    }

    private fun enqueueSearch(searchKey: SearchKey) {
        if (mCache.containsKey(searchKey)) {
            // Already mapped
            return
        }

        // Mark search as enqueued
        mCache[searchKey] = null

        val result =
                        model.loadTimetable(
                                parameter,
                                searchKey.departureDay, selectedFromStation, selectedToStation
                        )
                        .flattenAsObservable { it }
                        .map { DiscountDeparture(it) }
                        .toList()
                        .wrapInResult()

        result
                .subscribe(
                        { result ->
                            mCache[searchKey] = result

                            // A result for a key the user has since moved away from is cached but
                            // not shown.
                            if (searchKey == mSearchKey) {
                                dispatchResult(result)
                            }
                        },
                        { ErrorUtils.onRxError(it) }
                )
                .disposeWith(onStopDisposer)
    }

    private fun dispatchResult(result: Result<List<DiscountDeparture>>?) {
        when (result) {
            is Success<List<DiscountDeparture>> -> {
                view.onJourneysLoaded(result.value)
            }
            is Failure<*> -> {
                view.onJourneysFailedToLoad(result.error)
            }
            // Null means the load is still running, so the view keeps its pending state.
            null -> Unit
        }
    }

    /**
     * Data class equality makes two keys with the same day and stations hit the same cache entry.
     */
    private data class SearchKey(
            val departureDay: LocalDate,
            val fromStation: IBasicObject,
            val toStation: IBasicObject
    )

}
