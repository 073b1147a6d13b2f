/*
 * Declares the callbacks a tickets list screen receives: progress of activation and barcode
 * downloads, updates to ticket and journey data, traffic banners, navigation requests and error
 * outcomes. Closures in this package call several of them as results arrive, such as
 * showMultirideTicket, onOpenPurchaseFlow, hasUsedTicketsUpdated and
 * onSupportedCommuterTravelModeUpdate.
 */
package se.sj.android.ticket.mvp

import com.melsanor.apputils.common.util.Optional

import org.threeten.bp.LocalDateTime

import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.ctm.commute.data.CTMDataWrapper
import se.sj.android.ctm.commute.model.CTMModel
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.purchase.UsableDiscount
import se.sj.android.purchase2.PurchaseJourneyParameter
import se.sj.android.purchase2.informationbanner.InformationBanner
import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.ticket.TicketsKey

// region bindings
interface TicketsListView : TicketsView {
	/**
	 * unlockDateTime is nullable, so implementations must cope with a lock whose end time is
	 * unknown.
	 */
	fun onMovingoActivationLocked(throwable: Throwable, unlockDateTime: LocalDateTime?, requestCode: Int)
	fun onBarcodeDownloadStarted()
	/**
	 * The activation start and end calls both take the ticket number, so the view can track each
	 * ticket on its own.
	 */
	fun onMovingoActivationStarted(ticketNumber: String)
	fun onBarcodeDownloadComplete()
	fun onMovingoActivationEnded(ticketNumber: String)
	fun onSupportedCommuterTravelModeUpdate(serviceIds: Set<String>)
	fun onTrafficInfoStatusChanged(banner: Optional<InformationBanner>)
	fun onPendingTicketsKeyLoaded(ticketsKey: TicketsKey)
	fun showMultirideTicket(collapsedMultiride: CollapsedMultiride)
	fun onOpenPurchaseFlow(parameter: PurchaseJourneyParameter)
	fun onCommuteSettingsUpdate(activeCommuteData: CTMDataWrapper?)
	fun hasUsedTicketsUpdated(hasUsedTickets: Boolean)
	fun hasPossibleRebookValueUpdated(hasPossibleRebookValue: Boolean)
	/**
	 * The in-use and failed variants carry the original throwable plus the ticket number and
	 * request code of the request that triggered them.
	 */
	fun onMovingoActivationInUse(throwable: Throwable, ticketNumber: String, requestCode: Int)
	fun onMovingoActivationFailed(throwable: Throwable, ticketNumber: String, requestCode: Int)
	fun onMultiridesUpdated(multirides: List<CollapsedMultiride>)
	fun onDiscountSecurityRequired(discount: UsableDiscount)
	fun onPendingTrainTimetableKeyLoaded(trainTimetableKey: TrainTimetableKey)
	fun onUpdatesEnded()
	fun onUpdatesStarted()
	fun onShowMultirideFailed(throwable: Throwable)
	fun onLocalTrafficTicketsUpdated(localTrafficTickets: List<SimpleJourney>)
	fun onOpenItmForMultiride(parameter: CTMModel.Parameter)
}

// endregion
