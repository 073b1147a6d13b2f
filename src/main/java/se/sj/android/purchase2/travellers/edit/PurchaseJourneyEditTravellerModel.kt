/*
 * Data contract for the edit-traveller screen: streams of consumer attributes, usable discounts
 * keyed by string and the logged-in customer, plus calls to observe one traveller, check a loyalty
 * card number and save the edited traveller. Check results come as LoyaltyCardValidationState. The
 * plain check yields one result, while the retry variant keeps emitting states as attempts repeat.
 */
package se.sj.android.purchase2.travellers.edit

import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.mvp.PresenterModel
import com.melsanor.apputils.common.util.Optional

import io.reactivex.Observable
import io.reactivex.Single

import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.DiscountConsumerAttributes
import se.sj.android.purchase.UsableDiscount
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller

interface PurchaseJourneyEditTravellerModel : PresenterModel {
  val consumerAttributes: Observable<ConsumerAttributes>
  val discountConsumerAttributes: Observable<DiscountConsumerAttributes>
  val discounts: Observable<ImmutableMap<String, UsableDiscount>>
  val loggedInCustomer: Observable<Optional<LoggedInCustomer>>

  fun observeTraveller(parameter: PurchaseJourneyTravellerParameter): Observable<PurchaseJourneyTraveller>
  fun validateLoyaltyCard(loyaltyCardNumber: String): Single<LoyaltyCardValidationState>
  fun validateLoyaltyCardWithRetry(loyaltyCardNumber: String): Observable<LoyaltyCardValidationState>
  fun saveTraveller(traveller: PurchaseJourneyTravellerParameter): Single<PurchaseJourneyTravellerParameter>
}
