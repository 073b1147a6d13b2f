/*
 * Extension helpers for RxJava Singles that switch schedulers, wrap or unwrap values, and combine
 * several Singles. The zipSingles family waits for every source to succeed, passes their values to
 * a mapper in one call, then subscribes to the Single or Completable the mapper returns. The
 * result ends with the first error from any source or from that inner stream.
 */
package se.sj.android.extensions

import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.functions.Function5
import io.reactivex.functions.Function6
import io.reactivex.schedulers.Schedulers
import se.sj.android.util.Result
import se.sj.android.util.RxUtils

fun <T> Single<T>.wrapInResult(): Single<Result<T>> = compose(RxUtils.wrapInResult<T>())
fun <T> Single<T>.ensureObserveOnMain(): Single<T> = observeOn(EnsureMainThreadScheduler)
/**
 * Only callbacks below this operator move to the Android main thread; work above it keeps its own
 * thread.
 */
fun <T> Single<T>.observeOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())
fun <T> Single<T>.observeOnIO(): Single<T> = observeOn(Schedulers.io())
fun <T> Single<T>.observeOnComputation(): Single<T> = observeOn(Schedulers.computation())

/**
 * Unlike the observeOn helpers, this chooses the thread on which the upstream is subscribed.
 */
fun <T> Single<T>.subscribeOnIO(): Single<T> = subscribeOn(Schedulers.io())

/**
 * An absent Optional makes the Maybe complete with no value. A present one emits its value, which
 * the !! requires to be non-null.
 */
fun <T> Single<Optional<T>>.flattenOptional(): Maybe<T> =
        this
                .filter { it is Optional.Present }
                .map { it.value!! }

/**
 * For example, with s1 emitting 1, s2 emitting 2 and a mapper returning Single.just(a + b), the
 * result emits 3. The mapper runs once, only after both values arrive.
 */
fun <T1, T2, R> zipSingles(
        s1: Single<T1>,
        s2: Single<T2>,
        mapper: (T1, T2) -> Single<R>
): Single<R> =
        Single.zip(s1, s2, BiFunction { t1, t2 -> mapper(t1, t2) })
                .flatMap { single -> single }

/**
 * Works the same as the two-source form, with three sources.
 */
fun <T1, T2, T3, R> zipSingles(
        s1: Single<T1>,
        s2: Single<T2>,
        s3: Single<T3>,
        mapper: (T1, T2, T3) -> Single<R>
): Single<R> =
        Single.zip(s1, s2, s3, Function3 { t1, t2, t3 -> mapper(t1, t2, t3) })
                .flatMap { single -> single }

fun <T1, T2, T3, T4, R> zipSingles(
        s1: Single<T1>,
        s2: Single<T2>,
        s3: Single<T3>,
        s4: Single<T4>,
        mapper: (T1, T2, T3, T4) -> Single<R>
): Single<R> =
        Single.zip(s1, s2, s3, s4, Function4 { t1, t2, t3, t4 -> mapper(t1, t2, t3, t4) })
                .flatMap { single -> single }

fun <T1, T2, T3, T4, T5, R> zipSingles(
        s1: Single<T1>,
        s2: Single<T2>,
        s3: Single<T3>,
        s4: Single<T4>,
        s5: Single<T5>,
        mapper: (T1, T2, T3, T4, T5) -> Single<R>
): Single<R> =
        Single.zip(s1, s2, s3, s4, s5, Function5 { t1, t2, t3, t4, t5 -> mapper(t1, t2, t3, t4, t5) })
                .flatMap { single -> single }

fun <T1, T2, T3, T4, T5, T6, R> zipSingles(
        s1: Single<T1>,
        s2: Single<T2>,
        s3: Single<T3>,
        s4: Single<T4>,
        s5: Single<T5>,
        s6: Single<T6>,
        mapper: (T1, T2, T3, T4, T5, T6) -> Single<R>
): Single<R> =
        Single.zip(s1, s2, s3, s4, s5, s6, Function6 { t1, t2, t3, t4, t5, t6 -> mapper(t1, t2, t3, t4, t5, t6) })
                .flatMap { single -> single }

/**
 * The Completable from the mapper is subscribed only after all four values arrive, and the result
 * completes when it does.
 */
fun <T1, T2, T3, T4> zipSinglesCompletable(
        s1: Single<T1>,
        s2: Single<T2>,
        s3: Single<T3>,
        s4: Single<T4>,
        mapper: (T1, T2, T3, T4) -> Completable
): Completable =
        Single.zip(s1, s2, s3, s4, Function4 { t1, t2, t3, t4 -> mapper(t1, t2, t3, t4) })
                .flatMapCompletable { completable -> completable }

/**
 * Works the same as the four-source form, with six sources.
 */
fun <T1, T2, T3, T4, T5, T6> zipSinglesCompletable(
        s1: Single<T1>,
        s2: Single<T2>,
        s3: Single<T3>,
        s4: Single<T4>,
        s5: Single<T5>,
        s6: Single<T6>,
        mapper: (T1, T2, T3, T4, T5, T6) -> Completable
): Completable =
        Single.zip(s1, s2, s3, s4, s5, s6, Function6 { t1, t2, t3, t4, t5, t6 -> mapper(t1, t2, t3, t4, t5, t6) })
                .flatMapCompletable { completable -> completable }
