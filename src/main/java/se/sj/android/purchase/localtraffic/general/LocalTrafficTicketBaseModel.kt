package se.sj.android.purchase.localtraffic.general

import android.net.Uri
import com.melsanor.apputils.common.collect.ImmutableList
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import se.sj.android.api.objects.SJAPIPriceInformation
import se.sj.android.api.objects.Station
import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.purchase.discounts.payment.mvp.PaymentInfo
import se.sj.android.purchase.journey.book.AbsBookModel
import se.sj.android.purchase.localtraffic.selecttravellers.SelectableTraveller
import se.sj.android.repositories.PersistableOrder

/**
 * Base model for local transport tickets.
 */
interface LocalTrafficTicketBaseModel : AbsBookModel {
    /**
     * Emits the zone as a Station, so later emissions can replace the zone while a ticket is being
     * built.
     */
    fun observeLocalTrafficZone(): Observable<Station>
    /**
     * Replaces the whole list of travellers that can be chosen.
     */
    var selectableTravellers: ImmutableList<SelectableTraveller>
    /**
     * Changes the selection flag of the traveller whose id matches; the selection is kept on the
     * model rather than returned.
     */
    fun selectTraveller(id: String, selected: Boolean)

    /** Get price information for selected travelers. */
    fun getTotalPriceForTravellers(
        selectedTravellerIndices: ImmutableList<Int>,
        pickDepartureResult: PickDepartureResult
    ): Single<SJAPIPriceInformation>

    /** Pick a departure and return its tokens, duration and contact information. */
    fun pickDeparture(purchaseParameter: PurchaseParameter): Single<PickDepartureResult>

    /** Create booking and return payment info. */
    fun createBooking(priceInfo: SJAPIPriceInformation): Single<PaymentInfo>

    /** Download ticket as PDF. */
    fun downloadPdf(orderId: String): Maybe<Uri>

    /** Persists the given order. */
    fun persistOrder(order: PersistableOrder): Completable

    /**
     * Bundles what a later price lookup needs: getTotalPriceForTravellers takes this result, so
     * the journey and pricing tokens picked here feed the price query.
     */
    data class PickDepartureResult(
        val journeyToken: String,
        val pricingToken: String,
        val durationMinutes: Long,
        val contactInformationParameter: ContactInformationParameter,
    )
}
