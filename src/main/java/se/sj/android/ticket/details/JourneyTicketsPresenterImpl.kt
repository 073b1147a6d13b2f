/*
 * Drives the journey tickets screen: each onStart subscribes to the model's pairing of an optional
 * journey with its collapsed multirides, and the result goes to the view as journey not found, a
 * finishing error, or ticket keys plus the chosen multiride. Both this subscription and on-demand
 * barcode rendering are disposed through onStopDisposer, so results that arrive after stop are
 * dropped.
 */
package se.sj.android.ticket.details

import com.melsanor.apputils.common.dagger.ActivityScope
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.common.util.Optional

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.api.ErrorUtils
import se.sj.android.api.PresentableException
import se.sj.android.api.ResourcePresentableError
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.repositories.Multiride

@ActivityScope
class JourneyTicketsPresenterImpl @Inject constructor(
    model: JourneyTicketsModel
) : BasePresenter<JourneyTicketsView, JourneyTicketsModel>(model), JourneyTicketsPresenter {

    override fun onStart() {
        super.onStart()
        // Stream errors are logged through ErrorUtils and then reported to the view through
        // onError.
        model.journeyWithAssociatedMultirides
            .doOnError(ErrorUtils::onRxError)
            .subscribe(this::validateResult, view::onError)
            .disposeWith(onStopDisposer)
    }

    /**
     * The multiride is chosen before branching. Only journeys with Movingo services require one,
     * and the rest show their tickets even when it is null.
     */
    internal fun validateResult(result: Pair<Optional<SimpleJourney>, List<CollapsedMultiride>>) {
        val journey: SimpleJourney? = result.first.value
        val multiride = result.second.getApplicableMultiride()

        if (journey == null) {
            view.onJourneyNotFound()
        } else if (journey.hasMovingoServices()) {
            validateMultiride(multiride, journey)
        } else {
            showTickets(journey, multiride)
        }
    }

    /**
     * A null multiride ends the screen with TicketNotActivatedError instead of showing tickets.
     */
    private fun validateMultiride(multiride: CollapsedMultiride?, journey: SimpleJourney) {
        if (multiride == null) {
            view.finishWithError(TicketNotActivatedError())
        } else {
            showTickets(journey, multiride)
        }
    }

    /**
     * Finds a bookable multiride that is associated with a customer.
     * If no such multiride is found, returns the first bookable multiride in the list, if any
     */
    private fun List<CollapsedMultiride>.getApplicableMultiride() =
        find { it.associatedCustomerId != null && it.applicable.canBook }
            ?: find { it.applicable.canBook }

    private fun showTickets(journey: SimpleJourney, multiride: CollapsedMultiride?) {
        // Ticket keys come from the journey's service group, selected by the model's ticketsKey.
        val service = journey.get(model.ticketsKey.serviceGroupKey)
        view.run {
            onTicketKeysUpdated(service.validTicketKeys)
            onAssociatedMultirideUpdated(multiride)
        }
    }

    override fun showMultirideBarcode(multiride: Multiride) {
        // Rendered results switch to the main thread before they reach the view.
        model.renderBarcode(multiride)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(ErrorUtils::onRxError)
            .subscribe(
                { view.onShowMultirideBarcode(multiride, it) },
                view::onError
            )
            .disposeWith(onStopDisposer)
    }

    /**
     * Carries string resources for the not-activated title and text, and uses
     * PresentableException's default logging decision.
     */
    private class TicketNotActivatedError : Exception(), PresentableException {
        override fun isLoggable() = super<PresentableException>.isLoggable()

        override val presentableError: PresentableError get() =
            ResourcePresentableError(R.string.tickets_movingoNotActivated_error_title, R.string.tickets_movingoNotActivated_error_text)
    }
}
