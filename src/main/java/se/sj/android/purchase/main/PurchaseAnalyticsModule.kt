/*
 * Supplies the Dagger graph with a PurchaseAnalytics tagged for the purchase journey, reporting
 * through both Adobe and Firebase analytics and running on the application coroutine scope.
 */
package se.sj.android.purchase.main

import dagger.Module
import dagger.Provides

import javax.inject.Named

import kotlinx.coroutines.CoroutineScope

import se.sj.android.fagus.analytics.logging.adobe.AdobeAnalytics
import se.sj.android.fagus.analytics.logging.firebase.FagusFirebaseAnalytics
import se.sj.android.fagus.common.di.ApplicationCoroutineScope
import se.sj.android.purchase.common.analytics.AnalyticsFlow
import se.sj.android.purchase.common.analytics.PurchaseAnalytics

@Module
internal object PurchaseAnalyticsModule {
    @Provides
    @Named("PurchaseAnalytics")
    fun providePurchaseAnalytics(
        adobeAnalytics: AdobeAnalytics,
        firebaseAnalytics: FagusFirebaseAnalytics,
        @ApplicationCoroutineScope coroutineScope: CoroutineScope,
    ): PurchaseAnalytics =
        PurchaseAnalytics(
            adobeAnalytics = adobeAnalytics,
            firebaseAnalytics = firebaseAnalytics,
            coroutineScope = coroutineScope,
            analyticsFlow = AnalyticsFlow.PurchaseJourney,
        )
}
