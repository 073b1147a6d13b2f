/*
 * Keeps the analytics data layer's user section in step with the signed-in customer and their
 * active travel passes. When initialisation is requested, it stores the given DataLayer and
 * launches a collector on the application scope. The collector merges both repository flows into a
 * DataLayer.User. Each result is written to the data layer and followed by notifyInitialized.
 */
package se.sj.android.analytics

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import se.sj.android.fagus.common.di.ApplicationCoroutineScope
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.profile.repository.PrioLevel
import se.sj.android.ticket.shared.travelpass.TravelPassRepository

class UserDataLayerManager @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val discountsRepository: TravelPassRepository,
    val logcatAnalyticsLogger: LogcatAnalyticsLogger,
    @ApplicationCoroutineScope
    val externalScope: CoroutineScope,
) : DataLayerManager() {

    /**
     * Set only in onRequestInit; reading it before that call throws, since it is lateinit.
     */
    private lateinit var dataLayer: DataLayer

    override fun onRequestInit(dataLayer: DataLayer) {
        this.dataLayer = dataLayer
        // The collection runs on the injected application scope, so it lives beyond this call and
        // keeps updating the user. combine emits only after both flows have produced a value, then
        // again whenever either changes.
        externalScope.launch {
            customerRepository.customer
                .combine(discountsRepository.activeTravelPasses) { customer, discounts ->
                    val hasCorporateAgreements = customer?.corporateAgreements?.isNotEmpty() ?: false
                    val roles: List<String> = customer?.roles
                        .orEmpty()
                    // A null customer gives loggedIn false, isSJBiz false, empty roles and Tier
                    // None. A customer with no membership level also maps to None.
                    val loyaltyTier = customer?.membership?.level?.asLoyaltyTier()
                        ?: DataLayer.User.Tier.None
                    val availableDiscountCards = discounts.map { it.cardName }
                    DataLayer.User(
                        loggedIn = customer != null,
                        isSJBiz = hasCorporateAgreements,
                        roles = roles,
                        commuterCards = availableDiscountCards,
                        loyaltyTier = loyaltyTier
                    )
                }
                .collect {
                    // notifyInitialized runs after every emission, not just the first.
                    dataLayer.user = it
                    notifyInitialized()
                }
        }
    }

    private fun PrioLevel.asLoyaltyTier(): DataLayer.User.Tier {
        return when (this) {
            PrioLevel.White -> DataLayer.User.Tier.White
            PrioLevel.Grey -> DataLayer.User.Tier.Gray
            PrioLevel.Black -> DataLayer.User.Tier.Black
            PrioLevel.Unknown -> DataLayer.User.Tier.None // just ignore unknown
        }
    }
}
