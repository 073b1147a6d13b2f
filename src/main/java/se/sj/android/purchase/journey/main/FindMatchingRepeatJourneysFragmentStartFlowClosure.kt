/*
 * Used as a transformer on the search Single. It goes through an Observable for the retry helper
 * and comes back with firstOrError, so callers still see exactly one value or one error.
 */
package se.sj.android.purchase.journey.main

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import se.sj.android.api.objects.SJAPISearchData
import se.sj.android.util.rxjava.Retry

// Retries the search request up to three times on I/O errors.
internal object FindMatchingRepeatJourneysFragmentStartFlowClosure :
    (Single<SJAPISearchData>) -> SingleSource<SJAPISearchData> {
    override fun invoke(single: Single<SJAPISearchData>): SingleSource<SJAPISearchData> {
        return Retry
            .retry(single.toObservable(), 3, null, Schedulers.computation(), { it is IOException })
            .firstOrError()
    }
}
