/*
 * The data source behind the presenter: it emits the selected journeys as an Observable and can
 * cancel a booking by its cart token.
 */
package se.sj.android.purchase2.deviations

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.mvp.PresenterModel

import io.reactivex.Observable

interface DeviationsModel : PresenterModel {
    val selectedJourneys: Observable<ImmutableList<Journey>>
    fun cancelBooking(cartToken: String)
}
