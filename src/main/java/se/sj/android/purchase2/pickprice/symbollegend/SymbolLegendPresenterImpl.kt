/*
 * Subscribes to the model's journey stream whenever the presenter starts, and turns each
 * successful result into one journey summary plus one summary per segment for the view. Loading
 * results are ignored, failures go to the view, and stream errors go to ErrorUtils. The
 * subscription is registered with onStopDisposer, so onStart builds a new one each time.
 */
package se.sj.android.purchase2.pickprice.symbollegend

import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import se.sj.android.api.ErrorUtils
import se.sj.android.util.DataResult
import javax.inject.Inject

@FragmentScope
class SymbolLegendPresenterImpl @Inject constructor(
    model: SymbolLegendModel
) : BasePresenter<SymbolLegendView, SymbolLegendModel>(model), SymbolLegendPresenter {
    override fun onStart() {
        model.journey
            .subscribe(
                { result ->
                    when (result) {
                        // Nothing is pushed while loading, so the view keeps whatever it last
                        // displayed.
                        DataResult.Loading -> {}
                        is DataResult.Failure -> view.onLoadFailed(result.error)
                        is DataResult.Success -> {
                            val timetableJourney = result.value
                            // A successful result carrying a null journey makes no view call at
                            // all, so the view is neither updated nor told of a failure.
                            if (timetableJourney != null) {
                                // The journey symbols come from the SymbolLegendLayout constant
                                // whenever it is non-null; only otherwise is the journey's own
                                // journeyInfo used.
                                val journeySymbolInfo = JourneySymbolInfo(
                                    timetableJourney.departureStation.name,
                                    timetableJourney.arrivalStation.name,
                                    SymbolLegendLayout.HARDCODED_JOURNEY_SYMBOLS_FOR_TESTING_PURPOSES
                                        ?: timetableJourney.journeyInfo
                                )
                                // One entry per segment in segment order, each keeping its station
                                // names, infos and isSJ flag.
                                val segmentSymbolInfo = timetableJourney.segments
                                    .map {
                                        SegmentSymbolInfo(
                                            it.departureStation.name,
                                            it.arrivalStation.name,
                                            it.infos,
                                            it.isSJ
                                        )
                                    }
                                    .toImmutableList()

                                view.onSymbolLegendDataLoaded(
                                    journeySymbolInfo,
                                    segmentSymbolInfo
                                )
                            }
                        }
                    }
                },
                { ErrorUtils.onRxError(it) }
            )
            .disposeWith(onStopDisposer)
    }

    /**
     * Only forwards to the view; the presenter keeps no state for this action.
     */
    override fun onShowBistroMenuButtonClicked() {
        view.showBistroMenu()
    }
}
