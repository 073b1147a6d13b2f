/*
 * Supplies a PurchaseAnalytics instance tagged with AnalyticsFlow.Rebook through Hilt, under the
 * "RebookAnalytics" name. It combines the Adobe and Firebase loggers with the application-wide
 * coroutine scope.
 */
package se.sj.android.ticket.rebook

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import se.sj.android.fagus.analytics.logging.adobe.AdobeAnalytics
import se.sj.android.fagus.analytics.logging.firebase.FagusFirebaseAnalytics
import se.sj.android.fagus.common.di.ApplicationCoroutineScope
import se.sj.android.purchase.common.analytics.AnalyticsFlow
import se.sj.android.purchase.common.analytics.PurchaseAnalytics

@InstallIn(ViewModelComponent::class)
@Module
object RebookAnalyticsModule {

    /**
     * Has no scope annotation, so Dagger runs this provider for every request inside the view
     * model component, and each request gets a new instance.
     */
    @Provides
    @Named("RebookAnalytics")
    fun provideRebookAnalytics(
        adobeAnalytics: AdobeAnalytics,
        firebaseAnalytics: FagusFirebaseAnalytics,
        @ApplicationCoroutineScope coroutineScope: CoroutineScope
    ): PurchaseAnalytics = PurchaseAnalytics(
        adobeAnalytics = adobeAnalytics,
        firebaseAnalytics = firebaseAnalytics,
        coroutineScope = coroutineScope,
        analyticsFlow = AnalyticsFlow.Rebook,
    )
}
