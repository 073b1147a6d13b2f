/*
 * Runs refreshTokenFromMSAL with the timestamp fixed at construction as a suspend block; the scope
 * argument is ignored.
 */
package se.sj.android.account

import kotlinx.coroutines.CoroutineScope

internal class AccountManagerImplPollSessionTokenForLoyaltyCardRefreshTokenResultClosure3x1(
        private val accountManagerImpl: AccountManagerImpl,
        private val now: Long
) : suspend (CoroutineScope) -> RefreshTokenResult? {

    override suspend fun invoke(scope: CoroutineScope): RefreshTokenResult? = accountManagerImpl.refreshTokenFromMSAL(now)
}
