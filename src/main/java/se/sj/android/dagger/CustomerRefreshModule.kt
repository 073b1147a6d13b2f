/*
 * Dagger module that satisfies every CustomerRefresh dependency by returning the injected
 * AccountManager instance itself.
 */
package se.sj.android.dagger

import dagger.Module
import dagger.Provides
import se.sj.android.account.AccountManager
import se.sj.android.profile.CustomerRefresh

@Module object CustomerRefreshModule {
    @Provides
    fun provideCustomerRefresh(
        accountManager: AccountManager
    ): CustomerRefresh = accountManager
}
