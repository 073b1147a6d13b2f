/*
 * Collects Rx Observable helpers for error handling, replayed sharing, result wrapping, scheduler
 * switching, debouncing, map collection and Optional unwrapping. Most are thin wrappers over
 * RxJava operators or RxUtils transformers, so each call returns a new Observable or Single rather
 * than changing the source.
 */
package se.sj.android.extensions

import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.common.util.Optional.Present
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.jakewharton.rx.ReplayingShare
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import se.sj.android.util.Result
import se.sj.android.util.RxUtils

fun <T> Observable<T>.completeOnErrorUnlessEmpty() =
	lift(RxUtils.completeOnErrorIfNotEmptyOperator())

/**
 * Any upstream error is swallowed and turned into normal completion.
 */
inline fun <T> Observable<T>.completeOnError() = onErrorResumeNext(Observable.empty())

inline fun <T> Observable<T>.replayingShare() = compose(ReplayingShare.instance())

fun <T> Observable<T>.wrapInResult(): Observable<Result<T>> =
	compose(RxUtils.wrapInResult<T>())

/**
 * Emits nothing until the subject holds a value; each later subject emission re-emits the latest
 * source item.
 */
fun <T> Observable<T>.reloadWhen(subject: BehaviorSubject<*>): Observable<T> {
	return Observable.combineLatest(this, subject, BiFunction { input, _ -> input })
}

inline fun <T> Observable<T>.ensureObserveOnMain(): Observable<T> = observeOn(EnsureMainThreadScheduler)

inline fun <T> Observable<T>.observeOnMain() = observeOn(AndroidSchedulers.mainThread())

inline fun <T> Observable<T>.observeOnIO() = observeOn(Schedulers.io())

inline fun <T> Observable<T>.observeOnComputation() = observeOn(Schedulers.computation())

fun <T> Observable<T>.debounceExceptFirst(
	delay: Long,
	timeUnit: TimeUnit,
	scheduler: Scheduler = Schedulers.computation()
): Observable<T> {
	// refCount(2) connects upstream only after both branches below subscribe, so neither misses
	// the first item.
	val shared = publish().refCount(2)
	val firstSimulation = shared.take(1)
	// Example with a 100 ms delay: items at 0, 10 and 20 ms give the first at 0 ms and the third
	// at 120 ms.
	return firstSimulation.mergeWith(shared.skip(1).debounce(delay, timeUnit, scheduler))
}

/**
 * On duplicate keys the later item replaces the earlier one.
 */
inline fun <T, K> Observable<T>.toMutableMap(
	crossinline keySelector: (T) -> K
): Single<MutableMap<K, T>> =
	toMap { keySelector(it) }

inline fun <T, K, V : Any> Observable<T>.toMutableMap(
	crossinline keySelector: (T) -> K,
	crossinline valueSelector: (T) -> V
): Single<MutableMap<K, V>> =
	toMap({ keySelector(it) }, { valueSelector(it) })

fun <T : Any> Observable<Optional<T>>.flattenOptional() = filter { it is Present }.map { it.value!! }
