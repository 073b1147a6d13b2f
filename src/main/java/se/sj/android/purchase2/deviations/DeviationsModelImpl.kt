/*
 * Turns the purchase flow's current journey parameters into a live list of simple Journey values
 * for the deviations screen, and unlocks a cart token through the orders API. selectedJourneys
 * switches to a new set of per-journey streams whenever the parameters change and combines them. A
 * list is emitted only after every journey has produced a successful result. cancelBooking starts
 * the unlock request without waiting for it and sends errors to ErrorUtils.
 */
package se.sj.android.purchase2.deviations

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.dagger.FragmentScope
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import se.sj.android.api.ErrorUtils
import se.sj.android.api.services.OrdersApiService
import se.sj.android.purchase2.PurchaseJourneyModel
import se.sj.android.purchase2.PurchaseJourneyState
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.util.DataResult
import com.melsanor.apputils.rxjava.util.emptyConsumer

@FragmentScope
class DeviationsModelImpl @Inject constructor(
	purchaseJourneyModel: PurchaseJourneyModel,
	state: PurchaseJourneyState,
	private val ordersApiService: OrdersApiService,
) : DeviationsModel {
	override val selectedJourneys: Observable<ImmutableList<Journey>> = state.observeJourneyParameters().switchMap { parameters ->
		val journeyObservables = parameters.map {
			purchaseJourneyModel.observeJourney(
				it.timetableToken,
				it.id,
				it.filter.filterParameter,
				it.isOutboundJourney
			).switchMap {
				// Loading and Failure emit nothing, so combineLatest waits until each journey has
				// succeeded at least once.
				when (it) {
					is DataResult.Success -> {
						val convertToJourney = convertToJourney(it.value!!)
						Observable.just(convertToJourney)
					}
					is DataResult.Loading,
					is DataResult.Failure -> Observable.empty()
				}
			}
		}
		// If there are no parameters, combineLatest completes at once without emitting any list.
		Observable.combineLatest(journeyObservables) {
			ImmutableList.builder<Journey>(it.size).apply {
				it.forEach {
					// combineLatest passes the latest values as an untyped array, which is why
					// each one is cast.
					add(it as Journey)
				}
			}.build()
		}
	}

	override fun cancelBooking(cartToken: String) {
		// The returned Disposable is not kept, so the request is not tied to any lifecycle.
		ordersApiService.unlockCartToken(cartToken)
			.doOnError { ErrorUtils.onRxError(it) }
			.subscribe(
				emptyConsumer(),
				Consumer { ErrorUtils.onRxError(it) }
			)
	}

	internal fun convertToJourney(timetableJourney: TimetableJourney): Journey {
		return Journey(
			timetableJourney.journeyToken,
			timetableJourney.departureStation.name,
			timetableJourney.arrivalStation.name,
			timetableJourney.departureTime,
			timetableJourney.arrivalTime
		)
	}
}
