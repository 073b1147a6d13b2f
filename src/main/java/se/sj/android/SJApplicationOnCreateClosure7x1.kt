package se.sj.android

import com.melsanor.apputils.rxjava.util.emptyAction
import io.reactivex.functions.Consumer
import se.sj.android.api.ErrorUtils
import timber.log.Timber

/**
 * Handles login in three steps. It starts a route subscription refresh, clears the
 * has-fetched-journeys flag, then updates journeys and, only if that succeeds, travel passes.
 * Exceptions from either update are logged and not rethrown.
 */
internal class SJApplicationOnCreateClosure7x1(
    private val application: SJApplication
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The refresh is subscribed without waiting, so it runs alongside the suspending updates
        // below, and its errors go to ErrorUtils.onRxError.
        application.routeSubscriptionRepository.refreshRouteSubscriptionsCompletable
            .subscribe(
                emptyAction(),
                Consumer {ErrorUtils.onRxError(it)}
            )

        application.journeyPreferences.setHasFetchedJourneys(false)

        // Travel passes are only updated once the journeys were updated successfully.
        try {
            application.fagusJourneyRepository.update()
        } catch (e: Exception) {
            Timber.e(e)
            // Returning here skips the travel pass update when the journey update fails.
            return
        }

        try {
            application.fagusTravelPassRepository.update()
        } catch (e: java.lang.Exception) {
            Timber.e(e)
        }
    }
}
