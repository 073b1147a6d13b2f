/*
 * Provides the travel pass navigator; as an unscoped provider, it builds a new instance for each
 * injection.
 */
package se.sj.android.purchase.travel_pass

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
