/*
 * Data source contract for the tickets presenter: reload is a Completable, reload progress and
 * journey lists are Observables, and removal of journeys and multirides is synchronous with no
 * result.
 */
package se.sj.android.ticket.mvp

import com.melsanor.apputils.common.mvp.PresenterModel
import com.melsanor.apputils.common.util.Optional

import io.reactivex.Completable
import io.reactivex.Observable

import se.sj.android.journey.models.SimpleJourney

// region bindings
interface TicketsModel : PresenterModel {
	fun reload(): Completable
	fun observeReloadState(): Observable<Boolean>
	fun removeMultiride(ticketNumber: String)
	fun getPastJourneys(): Observable<List<SimpleJourney>>
	fun getNextJourney(): Observable<Optional<SimpleJourney>>
	fun removeJourney(journey: SimpleJourney)
	fun getJourneys(): Observable<List<SimpleJourney>>
}

// endregion
