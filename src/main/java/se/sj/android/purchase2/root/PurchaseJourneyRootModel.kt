/*
 * Defines the model behind the purchase journey root screen. It exposes traveller, journey,
 * discount, consumer-attribute, station and company-contract data as Rx streams, and holds mutable
 * traveller parameters, contact information and disturbance. The add and remove methods change the
 * traveller set, and removeSelectedJourneys pairs with restoreState through StateSnapShot.
 */
package se.sj.android.purchase2.root

import android.location.Location

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.mvp.PresenterModel
import com.melsanor.apputils.common.util.Optional

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.DiscountConsumerAttributes
import se.sj.android.api.objects.Station
import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.api.parameters.Disturbance
import se.sj.android.purchase.UsableDiscount
import se.sj.android.purchase.journey.main.QualifiedCompanyContract
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller

interface PurchaseJourneyRootModel : PresenterModel {

  val travellers: Observable<ImmutableList<PurchaseJourneyTraveller>>

  var travellerParameters: ImmutableList<PurchaseJourneyTravellerParameter>

  val defaultTraveller: Single<PurchaseJourneyTravellerParameter>

  val hasSelectedJourneys: Observable<Boolean>

  var contactInformation: ContactInformationParameter?

  var disturbance: Disturbance?

  val companyContracts: Observable<ImmutableList<QualifiedCompanyContract>>

  fun addTraveller(traveller: PurchaseJourneyTravellerParameter)

  /**
   * Overload that takes an explicit index for where the traveller goes.
   */
  fun addTraveller(traveller: PurchaseJourneyTravellerParameter, index: Int)

  /**
   * Travellers are removed by their String id, not by parameter object.
   */
  fun removeTraveller(travellerId: String)

  /**
   * Returns a StateSnapShot, the same type restoreState accepts.
   */
  fun removeSelectedJourneys(): StateSnapShot

  val consumerAttributes: Observable<ConsumerAttributes>

  val discountConsumerAttributes: Observable<DiscountConsumerAttributes>

  val discounts: Observable<ImmutableMap<String, UsableDiscount>>

  /**
   * Emits Optional so a station that cannot be found is still a value.
   */
  fun observeStation(stationId: String): Observable<Optional<Station>>

  fun shouldSwapStations(location: Location, fromStationId: String, toStationId: String): Single<Boolean>

  /**
   * Maybe allows completing with no suggestion; userLocation may be null.
   */
  fun getSuggestedFromStation(toStationId: String, userLocation: Location?): Maybe<Station>

  val maxTravellerCount: Observable<Int>

  fun restoreState(stateSnapShot: StateSnapShot)
}
