/*
 * Presenter model contract that exposes the journey shown in the legend as a stream of
 * DataResult-wrapped values.
 */
package se.sj.android.purchase2.pickprice.symbollegend

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Observable
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.util.DataResult

interface SymbolLegendModel : PresenterModel {

  val journey: Observable<DataResult<TimetableJourney>>
}
