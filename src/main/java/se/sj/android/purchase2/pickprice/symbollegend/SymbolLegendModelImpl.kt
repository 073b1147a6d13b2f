/*
 * Supplies the legend's journey by asking PurchaseJourneyModel to observe it with the timetable
 * token, journey token and filter parameter from the injected SymbolLegendParameter; the getter
 * calls observeJourney again on every read of journey.
 */
package se.sj.android.purchase2.pickprice.symbollegend

import com.melsanor.apputils.common.dagger.FragmentScope
import io.reactivex.Observable
import javax.inject.Inject
import se.sj.android.purchase2.PurchaseJourneyModel
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.util.DataResult

@FragmentScope
class SymbolLegendModelImpl @Inject constructor(
  private val parameter: SymbolLegendParameter,
  private val purchaseJourneyModel: PurchaseJourneyModel,
) : SymbolLegendModel {

  override val journey: Observable<DataResult<TimetableJourney>>
    get() = purchaseJourneyModel.observeJourney(
        parameter.timetableToken,
        parameter.journeyToken,
        parameter.filter.filterParameter)
}
