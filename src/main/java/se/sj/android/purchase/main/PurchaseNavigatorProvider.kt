/*
 * Binds the PurchaseNavigator interface to PurchaseNavigatorImpl, creating a new instance per
 * request.
 */
package se.sj.android.purchase.main

import dagger.Module
import dagger.Provides

import se.sj.android.purchase.common.navigation.PurchaseNavigator

@Module
object PurchaseNavigatorProvider {
    @Provides
    fun providePurchaseNavigator(): PurchaseNavigator = PurchaseNavigatorImpl()
}
