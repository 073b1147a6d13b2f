/*
 * Fragment-scoped model that forwards attribute, discount and customer streams from their sources
 * and delegates traveller reads and saves to the purchase journey model. Loyalty card checks use
 * the customer search API: numbers are reduced to digits, short ones are rejected locally, and
 * each lookup's shared Single is cached so repeated checks of one card reuse a request.
 */
package se.sj.android.purchase2.travellers.edit

import androidx.collection.LruCache

import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.melsanor.apputils.rxjava.util.retry

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import se.sj.android.account.AccountManager
import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.ErrorUtils
import se.sj.android.api.TravelData
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.CustomerSearchDataParameter
import se.sj.android.api.objects.DiscountConsumerAttributes
import se.sj.android.api.objects.SearchDataParameter
import se.sj.android.api.services.CustomerApiService
import se.sj.android.api.services.TravelsApiService
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.getOrPut
import se.sj.android.purchase.UsableDiscount
import se.sj.android.purchase2.PurchaseJourneyModel
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.repositories.DiscountsRepository

@FragmentScope
class PurchaseJourneyEditTravellerModelImpl @Inject constructor(
  private val travelData: TravelData,
  private val discountsRepository: DiscountsRepository,
  private val purchaseJourneyModel: PurchaseJourneyModel,
  private val travelsApiService: TravelsApiService,
  private val customerApiService: CustomerApiService,
  private val accountManager: AccountManager,
) : PurchaseJourneyEditTravellerModel {

  /**
   * Holds at most five lookups, keyed by the digits-only card number; failed entries are removed
   * so a later check requests again.
   */
  private val loyaltyCardLookups = LruCache<String, Single<LoyaltyCardValidationState>>(5)

  override val consumerAttributes: Observable<ConsumerAttributes>
    get() = travelData.consumerAttributes
  override val discountConsumerAttributes: Observable<DiscountConsumerAttributes>
    get() = travelData.discountConsumerAttributes
  override val discounts: Observable<ImmutableMap<String, UsableDiscount>>
    get() = discountsRepository.usableDiscounts
  override val loggedInCustomer: Observable<Optional<LoggedInCustomer>>
    get() = accountManager.observeLoggedInCustomer()

  override fun observeTraveller(
    parameter: PurchaseJourneyTravellerParameter,
  ): Observable<PurchaseJourneyTraveller> = purchaseJourneyModel.observeTraveller(parameter)

  override fun validateLoyaltyCard(loyaltyCardNumber: String): Single<LoyaltyCardValidationState> {
    // Separators such as the formatting spaces are dropped, so "1234 5678" and "12345678" share
    // one cache key.
    val cleanLoyaltyNumber = loyaltyCardNumber.filter { it.isDigit() }

    // Fewer than 16 digits is a bad format and never reaches the network; 15 digits gives
    // InvalidFormat at once.
    if (cleanLoyaltyNumber.length < 16) {
      return Single.just(LoyaltyCardValidationState.InvalidFormat)
    }
    // Deferred so the cache is read at subscribe time, so a resubscription after a failure misses
    // the removed entry and starts a new request.
    return Single.defer {
      val lookupNumber = cleanLoyaltyNumber

      loyaltyCardLookups.getOrPut(lookupNumber) {
        SearchDataParameter(customerCardNumber = lookupNumber).let {
          CustomerSearchDataParameter(it)
        }.let {
          customerApiService.createCustomerSearchData(it)
            // Cache the value, so we don't lookup the same card number multiple
            // times
            .cache()
            .ensureObserveOnMain()
            .doOnError {
              // Remove it if the lookup failed, so we have a chance at looking
              // it up again later on.
              loyaltyCardLookups.remove(lookupNumber)
            }
            .map {
              // Only the first search result is used; an empty result list maps to NotValid.
              val customerData = it.result.firstOrNull()
              customerData?.let { data ->
                LoyaltyCardValidationState.Valid(
                  name = data.name,
                  age = data.age,
                  hasSsn = data.hasSsn,
                )
              } ?: LoyaltyCardValidationState.NotValid
            }.onErrorReturn { error ->
              when {
                // A not-found code is a definite answer and becomes NotValid; any other error
                // becomes CouldNotValidate, which the retry variant treats as transient.
                ErrorUtils.hasAnyErrorCode(error, "LOYALTY_ID_NOT_FOUND") ->
                  LoyaltyCardValidationState.NotValid

                else -> LoyaltyCardValidationState.CouldNotValidate(error)
              }
            }
        }
      }
    }
  }

  /**
   * Emits Validating first, then the check result. A CouldNotValidate result is emitted and then
   * rethrown, so retry resubscribes with exponential backoff on the main-thread scheduler. The
   * comparer treats consecutive CouldNotValidate states as equal, so fail, fail, valid emits
   * Validating, CouldNotValidate, Valid.
   */
  override fun validateLoyaltyCardWithRetry(loyaltyCardNumber: String): Observable<LoyaltyCardValidationState> {
    return validateLoyaltyCard(loyaltyCardNumber).toObservable()
      .flatMap { validState ->
        if (validState is LoyaltyCardValidationState.CouldNotValidate) {
          // Emitting the state before the error lets the view show the failure while the retry
          // waits.
          Observable.just(validState)
            .concatWith(Observable.error(validState.error))
        } else {
          Observable.just(validState)
        }
      }
      .let { validate ->
        validate.retry(
          backoff = ExponentialBackoff(3, TimeUnit.SECONDS),
          scheduler = AndroidSchedulers.mainThread(),
        )
      }.distinctUntilChanged { a, b ->
        a is LoyaltyCardValidationState.CouldNotValidate &&
          b is LoyaltyCardValidationState.CouldNotValidate
      }.startWith(LoyaltyCardValidationState.Validating)
  }

  override fun saveTraveller(
    traveller: PurchaseJourneyTravellerParameter,
  ): Single<PurchaseJourneyTravellerParameter> {
    return purchaseJourneyModel.persist(traveller)
  }
}
