/*
 * Retries an order fetch on network failures. The Single becomes an Observable, runs through
 * Retry.retry on the computation scheduler, then narrows back to one value.
 */
package se.sj.android.purchase.payment

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.Sourced
import se.sj.android.util.rxjava.Retry
import java.io.IOException

internal object PayFragmentOnPaymentSuccessClosure4 : (Single<Sourced<SJAPIOrder>>) -> SingleSource<Sourced<SJAPIOrder>> {
    /**
     * Only IOException counts as retryable. firstOrError emits the first order, or
     * NoSuchElementException if the stream completes empty.
     */
    override fun invoke(upstream: Single<Sourced<SJAPIOrder>>): SingleSource<Sourced<SJAPIOrder>> =
        Retry.retry(
            upstream.toObservable(),
            3,
            null,
            Schedulers.computation(),
            { error: Throwable -> error is IOException }
        )
            .firstOrError()
}
