/*
 * Builds the Completable that renews multiride barcodes. It queries the stored rows due for
 * renewal around a given instant, turns each row into a refresh Single and merges them as
 * Completables.
 */
package se.sj.android.repositories

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.rxkotlin.toFlowable

import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

internal class DiscountsRepositoryImplRefreshMultirideBarcodesClosure2x2(private val discountsRepository: DiscountsRepositoryImpl) : (Instant) -> CompletableSource {
    override fun invoke(instant: Instant): CompletableSource {
        // The query gets a window end 42 hours past the given instant; for an instant at 10:00,
        // that is 04:00 two days later.
        val fortyTwoHoursAfter = instant.plus(42L, ChronoUnit.HOURS)
        // Passing 2 to mergeDelayError runs at most two refreshes at once and reports errors only
        // after the others finish. An empty query result completes at once.
        return Completable.mergeDelayError(
                discountsRepository.database.storedMultirideQueries.barcodesToBeRenewed(fortyTwoHoursAfter, instant).executeAsList().asSequence()
                        .map(BarcodeToBeRenewedRefresher(discountsRepository))
                        .map(SingleToCompletable)
                        .toFlowable(),
                2
        )
    }
}
