package se.sj.android.api.services

import com.melsanor.apputils.common.collect.ImmutableList
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import org.threeten.bp.LocalDate
import se.sj.android.account.registerforloyalty.RegisterForLoyaltyParameter
import se.sj.android.api.objects.CustomerSearchData
import se.sj.android.api.objects.CustomerSearchDataParameter
import se.sj.android.api.objects.LoggedInTokenInfo
import se.sj.android.api.objects.LoyaltyTransaction
import se.sj.android.api.objects.MultirideOrderItem
import se.sj.android.api.objects.PasswordResetParameter
import se.sj.android.api.objects.SJAPICustomer
import se.sj.android.api.objects.SJAPICustomerDetails
import se.sj.android.api.objects.SJAPILoyaltyCard
import se.sj.android.api.objects.SJAPILoyaltyCardSummary
import se.sj.android.api.objects.SJAPILoyaltyCards
import se.sj.android.api.objects.SJAPITravelOrderItem
import se.sj.android.api.objects.TokenSessionType
import se.sj.android.api.parameters.CreateCustomerLegacyParameter
import se.sj.android.api.parameters.CreateCustomerParameter
import se.sj.android.api.parameters.CustomerInformationParameter
import se.sj.android.api.parameters.MultirideOrderItemsParameter
import se.sj.android.api.parameters.TravelOrderItemsParameter

/**
 * Customer account, order and loyalty calls; each returns an Rx type that does its work when
 * subscribed to.
 */
interface CustomerApiService {

    fun getCustomerInformation(customerId: String, token: TokenSessionType?): Single<SJAPICustomer>

    fun putCustomerInformation(
        customerId: String,
        body: CustomerInformationParameter
    ): Single<SJAPICustomer>

    /**
     * Overload that takes the customer and session from a logged-in token instead of a separate
     * customer id.
     */
    fun getCustomerInformation(token: LoggedInTokenInfo): Single<SJAPICustomer>

    /**
     * Blocking variant of the call above; failures are thrown rather than delivered through a
     * Single.
     */
    @Throws(Exception::class)
    fun getCustomerInformationSync(token: LoggedInTokenInfo): SJAPICustomer

    fun createCustomerSearchData(parameter: CustomerSearchDataParameter): Single<CustomerSearchData>

    fun getDetails(sessionType: TokenSessionType, customerId: String): Single<SJAPICustomerDetails>

    fun getTravelOrderItems(
        customerId: String,
        parameter: TravelOrderItemsParameter
    ): Single<ImmutableList<SJAPITravelOrderItem>>

    fun getMultirideOrderItems(
        customerId: String,
        parameter: MultirideOrderItemsParameter,
        token: TokenSessionType
    ): Single<ImmutableList<MultirideOrderItem>>

    /**
     * Two createCustomer overloads; the parameter type alone picks the request used.
     */
    fun createCustomer(parameter: CreateCustomerLegacyParameter): Completable

    fun createCustomer(parameter: CreateCustomerParameter): Completable

    fun createPasswordReset(parameter: PasswordResetParameter): Completable

    fun getLoyaltyCards(customerId: String): Single<SJAPILoyaltyCards>

    /**
     * Maybe rather than Single, so a missing card can complete empty instead of failing.
     */
    fun getLoyaltyCard(customerId: String, loyaltyCardNumber: String): Maybe<SJAPILoyaltyCard>

    /**
     * Also a Maybe; an empty completion differs from an empty summary list.
     */
    fun getLoyaltyCardSummary(customerId: String, loyaltyCardNumber: String): Maybe<List<SJAPILoyaltyCardSummary>>

    fun getLoyaltyTransactions(
        customerId: String,
        loyaltyCardNumber: String,
        fromDate: LocalDate,
        toDate: LocalDate
    ): Single<ImmutableList<LoyaltyTransaction>>

    /**
     * The default parameter lets callers register with an empty body.
     */
    fun registerForLoyalty(
        customerId: String,
        parameter: RegisterForLoyaltyParameter = RegisterForLoyaltyParameter()
    ): Completable

    /**
     * proofOfPurchase is optional and defaults to null.
     */
    fun registerLoyaltyPoints(customerId: String, loyaltyCardNumber: String, ticketNumber: String, proofOfPurchase: String? = null): Completable

    /**
     * Token-based lookup; may complete empty when the account has no card.
     */
    fun getLoyaltyCard(tokenInfo: LoggedInTokenInfo): Maybe<SJAPILoyaltyCard>

    fun getLoyaltyCardInfo(tokenInfo: LoggedInTokenInfo): Single<LoyaltyCardInfo>

    fun getLoyaltyCardInfo(customerId: String, loyaltyCardNumber: String): Single<LoyaltyCardInfo>

}
