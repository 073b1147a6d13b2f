package se.sj.android.util

import io.reactivex.Observable
import io.reactivex.Single
import se.sj.android.util.DataResult.Failure
import se.sj.android.util.DataResult.Loading
import se.sj.android.util.DataResult.Success

/** The state of data that is loaded asynchronously: still [Loading], a [Success] value or a [Failure]. */
sealed class DataResult<out T> {
    object Loading : DataResult<Nothing>()
    data class Success<out T>(val value: T) : DataResult<T>()
    data class Failure(val error: Throwable) : DataResult<Nothing>()
}

/** Reduce an [Observable] of [DataResult] into an [Observable] of its success values */
fun <T> Observable<DataResult<T>>.unwrap(): Observable<T> = filter { it is DataResult.Success }.map { (it as DataResult.Success).value }

/**
 * If this [DataResult] is a success, use this inner value to map to an [Observable] of another data type
 * which is then wrapped in another [DataResult] stream
 */
fun <T, R> DataResult<T>.mapToObservable(mapper: (T) -> Observable<DataResult<R>>): Observable<out DataResult<R>> = when (this) {
    // Loading is a singleton with no type data, so the cast only changes the static type and
    // nothing is checked at runtime.
    Loading -> Observable.just(Loading as DataResult<R>)
    is Failure -> Observable.just(this as DataResult<R>)
    is Success -> mapper(value)
}

/**
 * Wrap all values in a success [DataResult] an observable and capture potential errors into a [DataResult] as well.
 *
 * Note that this extension does not wrap the stream in a [Loading] state immediately.
 */
fun <T> Observable<T>.wrapInDataResult(): Observable<DataResult<T>> = map<DataResult<T>>(::Success).wrapErrorInFailure()

/** Map incoming errors into [Observable]s of [DataResult.Failure] */
fun <T> Observable<DataResult<T>>.wrapErrorInFailure(): Observable<DataResult<T>> = onErrorReturn(::Failure)

/**
 * [Loading] values after the first value will be swallowed.
 * [Failure] values will be swallowed unless the previously emitted value is [Loading].
 */
fun <T> Observable<DataResult<T>>.suppressNonSuccessAfterSuccess(): Observable<DataResult<T>> = this
    .scan { result: DataResult<T>, value: DataResult<T> ->
        when (value) {
            // A later Loading keeps the last emitted value, so the stream never drops back to
            // Loading after a Success or Failure.
            Loading -> result
            is Success -> value
            is Failure -> when (result) {
                // A Failure replaces only Loading; after a Success or an earlier Failure the first
                // result is kept.
                Loading -> value
                is Success,
                is Failure -> result
            }
        }
    }
    .distinctUntilChanged { previous, current -> previous === current }

/** Emit [Failure] values and then terminate the stream with their error */
fun <T> Observable<DataResult<T>>.concatWithFailureAsError(): Observable<DataResult<T>> = flatMap {
    // Each Failure is re-emitted before the error, so downstream sees it even though the stream
    // then terminates.
    when (it) {
        is Failure -> Observable.just(it as DataResult<T>).concatWith(Single.error(it.error))
        else -> Observable.just(it)
    }
}
