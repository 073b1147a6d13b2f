/*
 * Presents the step where the user picks a price for one journey of a purchase. On start it shows
 * optional banners and combines the timetable, price and traveller streams into view updates. When
 * a price is chosen, it may first check the journey's timetable for cancelled arrivals or
 * departures before saving. Seat prices then save the selection and go to the booking summary,
 * while bed prices first fetch compartment parameters, open the compartment picker and save its
 * result separately. Every subscription is disposed through onStopDisposer, so onStart rebuilds
 * them.
 */
package se.sj.android.purchase2.pickprice

import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.rxjava.util.unwrapOptional
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import se.sj.android.api.ErrorUtils
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.purchase2.PriceTokenParameter
import se.sj.android.purchase2.compartment.PickCompartmentResult
import se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendParameter
import se.sj.android.purchase2.ui.TimetablePrice
import se.sj.android.purchase2.ui.TravellerClaim
import se.sj.android.traffic.models.TimetableStationsLookups
import se.sj.android.util.DataResult
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@FragmentScope
class PickJourneyPricePresenterImpl @Inject constructor(
    model: PickJourneyPriceModel,
    val parameter: PickJourneyPriceParameter
) : BasePresenter<PickJourneyPriceView, PickJourneyPriceModel>(model), PickJourneyPricePresenter {

  /**
   * Holds the most recent cancelled-train check so a new call to checkJourneyTimetableForAlerts
   * can dispose it while it is still running.
   */
  var observeCancelAlertsForJourneySubscription: Disposable? = null

  override fun onStart() {
    presentRushHourBanner()
    presentSecondClassCalmBanner()

    val observeTimetableData = model.observeTimetableJourney(
        timetableToken = parameter.timetableToken,
        journeyToken = parameter.journeyToken,
        timetableFilter = parameter.timetableFilter
    )

    val observePricesData = model.observePrices(
        pricingToken = parameter.pricingToken,
        journeyToken = parameter.journeyToken,
        mode = parameter.mode,
        isFlex = parameter.isFlex,
        excludeComfortClass = parameter.excludeComfortClass
    )

    val observeTravellers = model.observeTravellers()

    // combineLatest emits only after all three sources have emitted once, then re-emits whenever
    // any one changes, so the view always gets the latest timetable with the latest prices and
    // travellers; a stream error goes to the same failure callback as a Failure result.
    val disposable = Observable
        .combineLatest(observeTimetableData, observePricesData, observeTravellers, PickJourneyPricePresenterImplOnStartClosure)
        .subscribe({ (timetableJourneyResult, prices, travellers) ->
          when (timetableJourneyResult) {
            DataResult.Loading -> {
              // Ignore.
            }
            is DataResult.Failure -> view.onJourneyFailedToLoad(timetableJourneyResult.error)
            is DataResult.Success -> {
              // A Success with a null value produces no update.
              timetableJourneyResult.value?.let {
                // The flag is true if any traveller selected SIT_IN_LAP, e.g. one adult plus one
                // child with that claim gives true.
                view.onJourneyUpdated(it, prices, travellers.any { traveller ->
                  traveller.selectedClaims.any { claim -> claim == TravellerClaim.SIT_IN_LAP }
                })
              }
            }
          }
        }) { view.onJourneyFailedToLoad(it) }

    disposable.disposeWith(onStopDisposer)
  }

  private fun presentRushHourBanner() {
    // Disposed on stop, so the banner is requested again on every onStart.
    model.getRushHourBanner()
        .unwrapOptional()
        .subscribe(PickJourneyPricePresenterImplPresentRushHourBannerClosure(view),
            PickJourneyPricePresenterImplPresentRushHourBannerClosure2)
        .disposeWith(onStopDisposer)
  }

  private fun presentSecondClassCalmBanner() {
    // Without hasStandardPlus nothing is subscribed and no calm banner is shown.
    if (parameter.hasStandardPlus) {
      model.getSecondClassCalmBanner()
          .unwrapOptional()
          .subscribe(PickJourneyPricePresenterImplPresentSecondClassCalmBannerClosure(view),
              PickJourneyPricePresenterImplPresentSecondClassCalmBannerClosure2)
          .disposeWith(onStopDisposer)
    }
  }

  override fun checkJourneyTimetableForAlerts(timetablePrice: TimetablePrice.Available) {
    // With the check disabled the price is saved at once, with no request and no progress shown.
    if (!model.purchaseFlowCheckCancelledTrainsEnabled()) {
      saveState(timetablePrice)
      return
    }

    val shared = model
        .observeTimetableJourney(
            timetableToken = parameter.timetableToken,
            journeyToken = parameter.journeyToken,
            timetableFilter = parameter.timetableFilter
        )
        .flatMap { timetableJourneyResult ->
          if (timetableJourneyResult is DataResult.Success) {
            timetableJourneyResult.value?.let {
              // The segments are turned into a station lookup that the model uses to find actual
              // timetables.
              val timetableStationLookup = with(TimetableStationsLookups) { it.segments.toTimetableStationLookup() }
              // A null observable from the model falls back to an empty list, which counts as no
              // alerts and leads to saveState.
              model
                  .observeActualTimetablesForCancelledAlerts(timetableStationLookup)
                  ?: Observable.just(emptyList())
            }
                ?: Observable.just(emptyList())
          } else {
            // Loading and Failure both map to an empty list; since take(1) keeps only the first
            // list, a first Loading emission ends the check with no alerts.
            Observable.just(emptyList())
          }
        }
        .take(1)
        .timeout(15, TimeUnit.SECONDS)
        .doOnDispose { view.hideFetchingTimetableAlertsProgress() }

    // The apply block runs while the chain is built, before subscribe, so the previous request is
    // disposed and its progress hidden before the new one shows progress.
    val disposable = shared
        .doOnSubscribe { view.showFetchingTimetableAlertsProgress() }
        .apply {
          // If there is already an ongoing request, cancel it
          if (observeCancelAlertsForJourneySubscription != null && observeCancelAlertsForJourneySubscription?.isDisposed == false) {
            // Disposing the old chain also fires its doOnDispose, which hides the progress too.
            observeCancelAlertsForJourneySubscription?.dispose()

            // Hide progress if it was shown by a previous request
            view.hideFetchingTimetableAlertsProgress()
          }
        }
        .ensureObserveOnMain()
        .subscribe({ timetables ->
          view.hideFetchingTimetableAlertsProgress()
          // Only timetables with a cancelled arrival or departure count, e.g. three timetables
          // with one cancelled departure give one alert; the price is passed along so the view can
          // still continue with it.
          val filtered = timetables.filter { it.arrivalCancelled || it.departureCancelled }
          if (filtered.isNotEmpty()) {
            view.hasGotTimetableAlerts(filtered, timetablePrice)
          } else {
            saveState(timetablePrice)
          }
        }, {
          // Errors, including the 15-second timeout, hide the progress, report the error and still
          // save the selection.
          view.hideFetchingTimetableAlertsProgress()
          ErrorUtils.onRxError(it)
          saveState(timetablePrice)
        }, { Timber.d("Fetch timetable cancel alerts done") })
        .disposeWith(onStopDisposer)

    // Stored after subscribe so the next call can find and cancel this request.
    observeCancelAlertsForJourneySubscription = disposable
  }

  override fun saveState(timetablePrice: TimetablePrice.Available) {
    // Journey parameters are recorded for every price type, before the branch.
    model.addJourneyParameter(
        timetableToken = parameter.timetableToken,
        timetableFilter = parameter.timetableFilter,
        journeyToken = parameter.journeyToken,
        selectedJourneyToken = parameter.selectedJourneyToken,
        isOutboundJourney = parameter.isOutboundJourney
    )
    // Price types other than SEAT and BED record only the journey parameters and neither save a
    // price nor navigate.
    when (timetablePrice.priceType) {
      TimetablePrice.PriceType.SEAT -> {
        val priceTokenParameter = createPriceTokenParameter(timetablePrice, parameter.isOutboundJourney)
        model.addSelectedPrice(parameter.selectedJourneyToken, priceTokenParameter)
        view.startBookingSummaryFragment()
      }
      // Bed prices are not stored here; the chosen compartment comes back through
      // onPickCompartmentResult.
      TimetablePrice.PriceType.BED -> pickCompartment()
      else -> {
      }
    }
  }

  /**
   * Joins the price-specific fields of the chosen price with the journey-wide tokens from
   * parameter.
   */
  private fun createPriceTokenParameter(timetablePrice: TimetablePrice.Available, isOutboundJourney: Boolean): PriceTokenParameter =
      PriceTokenParameter(
          priceToken = timetablePrice.priceToken,
          priceClass = timetablePrice.priceClass,
          flexibility = timetablePrice.flexibility,
          priceType = timetablePrice.priceType,
          pricingToken = parameter.pricingToken,
          journeyToken = parameter.journeyToken,
          isOutboundJourney = isOutboundJourney
      )

  override fun onPickCompartmentResult(pickCompartmentResult: PickCompartmentResult) {
    model.saveCompartmentResult(
        pickCompartmentResult = pickCompartmentResult,
        pricingToken = parameter.pricingToken,
        journeyToken = parameter.journeyToken,
        selectedJourneyToken = parameter.selectedJourneyToken,
        isOutboundJourney = parameter.isOutboundJourney
    )
    // Goes on to the summary, as the seat path in saveState does.
    view.startBookingSummaryFragment()
  }

  override fun onRetryRequested() {
    // Repeats the full start sequence: banners plus the combined timetable, price and traveller
    // subscription.
    onStart()
  }

  private fun pickCompartment() {
    model.observePickCompartmentParameter(
        parameter.pricingToken,
        parameter.timetableToken,
        parameter.journeyToken,
        parameter.timetableFilter,
        parameter.mode,
        parameter.isFlex,
        parameter.departureTime
    ).subscribe({
      // Only Success opens the compartment picker; Loading and Failure leave the user on this
      // screen with no feedback.
      when (it) {
        is DataResult.Loading -> {
          // Ignore
        }
        is DataResult.Failure -> {
          // Ignore
        }
        is DataResult.Success -> view.startPickCompartmentActivity(it.value)
      }
    }, PickJourneyPricePresenterImplPickCompartmentClosure1x2).disposeWith(onStopDisposer)
  }

  override fun onShowJourneyInformationDetailsClicked() {
    // Each timetable emission triggers a fetch of operator travel info before the details are
    // shown.
    model
        .observeTimetableJourney(
            timetableToken = parameter.timetableToken,
            journeyToken = parameter.journeyToken,
            timetableFilter = parameter.timetableFilter)
        .flatMapSingle { timetableJourney -> model.getOperatorTravelInfo().map(PickJourneyPricePresenterImplOnShowJourneyInformationDetailsClickedClosure1x1(timetableJourney)) }
        .map(PickJourneyPricePresenterImplOnShowJourneyInformationDetailsClickedClosure2)
        .ensureObserveOnMain()
        .subscribe({
          // The legend parameter reuses the journey's tokens and filter together with the mapped
          // value.
          view.showJourneyInformationDetails(
              SymbolLegendParameter(parameter.timetableToken, parameter.timetableFilter, parameter.journeyToken, it.value))
        }, PickJourneyPricePresenterImplOnShowJourneyInformationDetailsClickedClosure4)
        .disposeWith(onStopDisposer)
  }
}
