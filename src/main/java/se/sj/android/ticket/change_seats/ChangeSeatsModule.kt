/*
 * Dagger module that builds ChangeSeatsAnalytics from the Adobe and Firebase analytics clients and
 * the application-wide coroutine scope.
 */
package se.sj.android.ticket.change_seats

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import se.sj.android.fagus.analytics.logging.adobe.AdobeAnalytics
import se.sj.android.fagus.analytics.logging.firebase.FagusFirebaseAnalytics
import se.sj.android.fagus.common.di.ApplicationCoroutineScope
import se.sj.android.ticket.change_seats.analytics.ChangeSeatsAnalytics

@Module
object ChangeSeatsModule {

    /**
     * Unscoped, so Dagger calls this for every injection and each activity gets its own analytics
     * instance.
     */
    @Provides
    fun provideChangeSeatsAnalytics(
        adobeAnalytics: AdobeAnalytics,
        firebaseAnalytics: FagusFirebaseAnalytics,
        @ApplicationCoroutineScope coroutineScope: CoroutineScope,
    ): ChangeSeatsAnalytics = ChangeSeatsAnalytics(adobeAnalytics, firebaseAnalytics, coroutineScope)
}
