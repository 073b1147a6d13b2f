package com.melsanor.apputils.common.coroutines

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow

/**
 * Returns a sequential [Flow] running first this one and then [block].
 */
fun <T> Flow<T>.andThen(block: suspend () -> Flow<T>): Flow<T> = flow {
    this@andThen.collect { emit(it) }
    // block is called only after this flow completes, so the second flow is built lazily.
    block().collect { emit(it) }
}

fun <T> Flow<T>.repeat(times: Int = Int.MAX_VALUE, onRepeat: suspend (repeatCount: Int) -> Unit = {}): Flow<T> {
    require(times >= 0) { "times must be >= 0 (was $times)" }
    // With zero repeats, the source itself is returned and collected once.
    if (times == 0) return this // Short-circuit.

    return flow {
        var repeatCount = 0
        collect { emit(it) } // Collect source.
        // The source is collected times + 1 times in total; onRepeat receives 0 through times - 1
        // before each repeat.
        while (repeatCount < times) {
            onRepeat(repeatCount)
            repeatCount++
            collect { emit(it) } // Collect source again.
        }
    }
}

fun <T> Flow<T>.retry(
    count: Int = Int.MAX_VALUE,
    backoff: suspend (retryCount: Int, cause: Throwable) -> Unit = noBackoff,
    shouldRetry: suspend (retryCount: Int, cause: Throwable) -> Boolean = { _, _ -> true },
): Flow<T> {
    require(count >= 0) { "Count must be >= 0 (was $count)" }
    if (count == 0) return this // Short-circuit.

    return flow {
        var retryCount = 0
        var previousException: Exception? = null
        while (true) {
            try {
                // Collect source; downstream failures are wrapped so they are not retried.
                collect {
                    try {
                        emit(it)
                    } catch (e: Throwable) {
                        throw EmitError(e)
                    }
                }
                // A normal completion ends the flow; only thrown exceptions loop.
                return@flow
            } catch (e: EmitError) {
                // Failures from downstream emit are rethrown unwrapped and never retried, and the
                // source is not collected again.
                throw e.cause
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Each new failure carries the previous one as suppressed, so the thrown exception
                // holds the whole chain of earlier attempts.
                previousException?.run(e::addSuppressed)
                if (!shouldRetry(retryCount, e)) throw e
                backoff(retryCount, e)
                previousException = e
                // count is the number of retries, so the source is collected at most count + 1
                // times; with count = 2, the third failure is thrown.
                if (++retryCount > count) throw e
            }
        }
    }
}

/**
 * Returns a new value whenever any of the sources emits a value with an array of the latest
 * values from each flow. The arguments are provided in the order they are given to this function.
 * The first value returned by the new flow is passed to [transform] as soon as the full set of
 * input flows has produced a value.
 */
@JvmName("combineLatestExt")
inline fun <reified T, R> Iterable<Flow<T>>.combineLatest(
    noinline transform: suspend (Array<T>) -> R
): Flow<R> {
    // The nulls are placeholders for slots whose flows have not emitted yet; reified T lets the
    // array have the element type.
    return combineLatestInternal(this, { arrayOfNulls<T>(it) as Array<T> }, transform)
}

/**
 * Returns a new value whenever any of the sources emits a value with an array of the latest
 * values from each flow. The arguments are provided in the order they are given to this function.
 * The first value returned by the new flow is passed to [transform] as soon as the full set of
 * input flows has produced a value.
 */
inline fun <reified T, R> combineLatest(
    flows: Array<out Flow<T>>,
    noinline transform: suspend (Array<T>) -> R
): Flow<R> {
    return combineLatestInternal(flows.asList(), { arrayOfNulls<T>(it) as Array<T> }, transform)
}

/**
 * Returns a new value whenever any of the sources emits a value with an array of the latest
 * values from each flow. The arguments are provided in the order they are given to this function.
 * The first value returned by the new flow is passed to [transform] as soon as the full set of
 * input flows has produced a value.
 */
inline fun <reified T, R> combineLatest(
    flows: Iterable<Flow<T>>,
    noinline transform: suspend (Array<T>) -> R
): Flow<R> {
    return combineLatestInternal(flows, { arrayOfNulls<T>(it) as Array<T> }, transform)
}

/**
 * With no input flows, the result completes without ever emitting.
 */
@PublishedApi
internal fun <T, R> combineLatestInternal(flows: Iterable<Flow<T>>, arrayCreator: (Int) -> Array<T>, transform: suspend (Array<T>) -> R): Flow<R> =
    flows.toList().let { list ->
        if (list.isEmpty()) emptyFlow()
        else flow(FlowsCombineLatestInternalClosure(arrayCreator, list, transform))
    }

operator fun <T> Flow<T>.plus(other: Flow<T>): Flow<T> = flow {
    collect { emit(it) }
    other.collect { emit(it) }
}
