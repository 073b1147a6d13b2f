/*
 * Wraps a Single that loads a map of placement results, keyed by service group element, so that it
 * is resubscribed after failures. The wait between attempts starts at 500 milliseconds, grows
 * exponentially and is timed on the computation scheduler.
 */
package se.sj.android.purchase.journey.options

import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.melsanor.apputils.rxjava.util.retry
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.repositories.OptionsPlacementsResult

/**
 * The Single becomes an Observable so the imported retry extension can apply, and firstOrError
 * turns the first emitted map back into a single result. Any error other than IOException passes
 * through at once.
 */
internal object SelectSeatFragmentLoadPlacementsClosure2 :
        (Single<Map<ServiceGroupElementKey, OptionsPlacementsResult>>)
        -> SingleSource<Map<ServiceGroupElementKey, OptionsPlacementsResult>> {

    // Retries with exponential backoff, but only on I/O errors
    override fun invoke(single: Single<Map<ServiceGroupElementKey, OptionsPlacementsResult>>): SingleSource<Map<ServiceGroupElementKey, OptionsPlacementsResult>> =
            single
                    .toObservable()
                    .retry(
                            backoff = ExponentialBackoff(500, TimeUnit.MILLISECONDS),
                            scheduler = Schedulers.computation(),
                            retryIf = { it is IOException }
                    )
                    .firstOrError()
}
