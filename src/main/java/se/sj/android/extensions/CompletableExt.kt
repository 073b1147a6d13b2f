/*
 * Extensions on Completable: throttle hands its arguments unchanged to RxUtils.throttleCompletable
 * and composes the result, and the observeOn helpers move downstream delivery to the main thread,
 * the IO pool or the computation pool.
 */
package se.sj.android.extensions

import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import se.sj.android.util.RxUtils

/**
 * throttleIf defaults to a predicate that always returns true.
 */
fun Completable.throttle(
    minInterval: Long,
    timeUnit: TimeUnit,
    timestampGetter: () -> Long,
    throttleIf: () -> Boolean = { true }
): Completable = compose(
    RxUtils.throttleCompletable(
        minInterval,
        timeUnit,
        timestampGetter,
        throttleIf
    )
)

/**
 * Uses EnsureMainThreadScheduler as the scheduler rather than AndroidSchedulers.mainThread(),
 * which observeOnMain uses.
 */
fun Completable.ensureObserveOnMain(): Completable = observeOn(EnsureMainThreadScheduler)
fun Completable.observeOnMain(): Completable = observeOn(AndroidSchedulers.mainThread())
fun Completable.observeOnIO(): Completable = observeOn(Schedulers.io())
fun Completable.observeOnComputation(): Completable = observeOn(Schedulers.computation())
