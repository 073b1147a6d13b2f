/*
 * Declares what the travellers screen's presenter can read: a live list of travellers that can
 * still be added, consumer attributes, usable discounts keyed by string, and a one-shot default
 * new traveller.
 */
package se.sj.android.purchase2.travellers

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.mvp.PresenterModel

import io.reactivex.Observable
import io.reactivex.Single

import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.purchase.UsableDiscount
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter

interface PurchaseJourneyTravellersModel : PresenterModel {
    /**
     * Emits the addable travellers, leaving out any that match the excluded parameters.
     */
    fun observeSavedTravellers(excluded: Iterable<PurchaseJourneyTravellerParameter>): Observable<ImmutableList<AddableTraveller>>

    val consumerAttributes: Observable<ConsumerAttributes>
    val discounts: Observable<ImmutableMap<String, UsableDiscount>>
    val newTraveller: Single<PurchaseJourneyTravellerParameter>
}
