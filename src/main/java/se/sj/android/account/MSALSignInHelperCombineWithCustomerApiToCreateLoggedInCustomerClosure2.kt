/*
 * Function object that builds a LoggedInCustomer from token info, customer data and the helper's
 * fileProviderAccess. It then adds loyalty state depending on which LoyaltyCardInfo variant
 * arrived.
 */
package se.sj.android.account

import android.content.Context

import se.sj.android.api.objects.LoggedInTokenInfo
import se.sj.android.api.objects.SJAPICustomer
import se.sj.android.api.services.LoyaltyCardInfo

internal class MSALSignInHelperCombineWithCustomerApiToCreateLoggedInCustomerClosure2(
    private val context: Context,
    private val info: LoggedInTokenInfo,
    private val helper: MSALSignInHelper,
) : (SJAPICustomer, LoyaltyCardInfo) -> LoggedInCustomer {

    override fun invoke(customer: SJAPICustomer, loyaltyCardInfo: LoyaltyCardInfo): LoggedInCustomer {
        // Success attaches the card. LoyaltyNotFound sets inactive prio only if the token lists
        // cards, so an empty list gives false. FetchFailure marks prio unavailable, and any other
        // variant gets the plain customer.
        return when (loyaltyCardInfo) {
            is LoyaltyCardInfo.Success ->
                LoggedInCustomer.create(context, info, customer, helper.fileProviderAccess)
                    .withLoyaltyCard(loyaltyCardInfo.card)
            is LoyaltyCardInfo.LoyaltyNotFound ->
                LoggedInCustomer.create(context, info, customer, helper.fileProviderAccess)
                    .withHasInactivePrio(info.loyaltyCards.isNotEmpty())
            is LoyaltyCardInfo.FetchFailure ->
                LoggedInCustomer.create(context, info, customer, helper.fileProviderAccess)
                    .withPrioUnavailable(true)
            else -> LoggedInCustomer.create(context, info, customer, helper.fileProviderAccess)
        }
    }
}
