/*
 * Turns the logged-in customer stream into optional loyalty card data, which is empty when nobody
 * is logged in or the customer has no card. Consecutive equal results are dropped, so the
 * presenter only sees changes.
 */
package se.sj.android.account.points.overview

import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional

import io.reactivex.Observable

import javax.inject.Inject

import se.sj.android.account.AccountManager
import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.objects.SJAPILoyaltyCard

@FragmentScope
class LoyaltyPointsOverviewModelImpl @Inject constructor(
    private val accountManager: AccountManager
) : LoyaltyPointsOverViewModel {

    override fun observeLoyaltyCard(): Observable<Optional<LoyaltyCardData>> = accountManager
        .observeLoggedInCustomer()
        .map { customer:Optional<LoggedInCustomer> ->
            val data = customer.value?.loyaltyCard()
                ?.let { convertToData(it) }
            if (data == null) Optional.Empty else Optional.Present(data)
        }
        .distinctUntilChanged()

    private fun convertToData(card: SJAPILoyaltyCard) = LoyaltyCardData(
        balance = card.balance,
        levelPoints = card.tierPoints,
        pointsUntilNextLevel = card.pointsToNextTier ?: 0,
        tier = card.tier,
        memberSince = card.start,
        pointExpirations = card.pointExpirations,
        memberYear = card.membershipYear
    )
}
