/*
 * Data contract the discount presenter reads: ongoing streams of consumer attributes, valid
 * company contracts and the logged-in customer, plus a one-shot banner lookup and per-station
 * queries.
 */
package se.sj.android.purchase2.discounts

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.mvp.PresenterModel
import com.melsanor.apputils.common.util.Optional

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.objects.DiscountConsumerAttributes
import se.sj.android.api.objects.Station
import se.sj.android.purchase.journey.main.QualifiedCompanyContract
import se.sj.android.informationbanner.InformationBanner

interface PurchaseDiscountModel : PresenterModel {
    val consumerAttributes: Observable<DiscountConsumerAttributes>
    val companyContracts: Observable<ImmutableList<QualifiedCompanyContract>>
    val loggedInCustomer: Observable<Optional<LoggedInCustomer>>
    val commuterCardPurchaseBanner: Single<Optional<InformationBanner>>
    /**
     * Emits an Optional per update, so an unknown id shows up as an empty value.
     */
    fun observeStation(stationId: String): Observable<Optional<Station>>
    /**
     * Being a Maybe, the result may complete without any station.
     */
    fun getSuggestedFromStation(toStationId: String): Maybe<Station>
}
