/*
 * Wraps the price request for one journey so that short I/O failures are retried before its prices
 * reach the matching step.
 */
package se.sj.android.purchase.journey.main

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import se.sj.android.api.objects.SJAPIJourneyPrices
import se.sj.android.util.rxjava.Retry

// Retries the price request up to three times on I/O errors.
internal object FindMatchingRepeatJourneysFragmentMatchJourneyDetailsClosure :
    (Single<SJAPIJourneyPrices>) -> SingleSource<SJAPIJourneyPrices> {
    override fun invoke(single: Single<SJAPIJourneyPrices>): SingleSource<SJAPIJourneyPrices> {
        // The Single becomes an Observable for the retry helper and is turned back with
        // firstOrError, so downstream still gets one value or one error, and a stream that ends
        // empty fails instead.
        return Retry
            .retry(single.toObservable(), 3, null, Schedulers.computation(), { it is IOException })
            .firstOrError()
    }
}
