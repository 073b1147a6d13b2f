package se.sj.android.util.rxjava

import com.melsanor.apputils.rxjava.util.Backoff
import io.reactivex.Observable
import io.reactivex.Scheduler
import com.melsanor.apputils.rxjava.util.retry as retryWithBackoff

/**
 * Resubscribes to an observable that fails, up to times retries, waiting as backoff says between
 * the attempts (at once when it is null). Only errors that isThrowable accepts are retried; any
 * other error, or the error after the last retry, ends the stream.
 */
object Retry {

    @JvmStatic
    @JvmOverloads
    fun <T> retry(
        observable: Observable<T>,
        times: Int,
        backoff: Backoff?,
        scheduler: Scheduler,
        isThrowable: (Throwable) -> Boolean = { true }
    ): Observable<T> = observable.retryWithBackoff(times, backoff, scheduler, isThrowable)
}

/** See [Retry.retry]. */
fun <T> Observable<T>.retry(
    times: Int,
    backoff: Backoff?,
    scheduler: Scheduler,
    isThrowable: (Throwable) -> Boolean = { true }
): Observable<T> = Retry.retry(this, times, backoff, scheduler, isThrowable)
