/*
 * Dagger module that builds a new PurchaseTravelPassNavigatorImpl on each request, as the provider
 * carries no scope annotation.
 */
package com.melsanor.travel_pass

import dagger.Module
import dagger.Provides
import se.sj.android.purchase.common.navigation.PurchaseTravelPassNavigator

@Module
object TravelPassNavigatorProvider {
    @Provides
    fun provideTravelPassNavigator(): PurchaseTravelPassNavigator {
        return PurchaseTravelPassNavigatorImpl()
    }
}
