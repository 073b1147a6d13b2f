package com.melsanor.apputils.common.coroutines

/**
 * Calls [action] [times] times.
 *
 * @param action The function to be called with the current repeat index (`0` for the first call,
 * `1` for the second, etc.).
 *
 * @param backoff Called with the next repeat index before [action] is called again.
 */
suspend inline fun repeat(
    times: Int,
    noinline backoff: suspend (Int, Throwable?) -> Unit,
    action: (Int) -> Unit
) = kotlin.repeat(times) { index ->
    action(index)
    // No backoff after the last call. For example, with times = 3 backoff runs with 1 and 2.
    if (index < times - 1) {
        backoff(index + 1, null)
    }
}

/**
 * Indefinitely calls [action].
 *
 * @param action The function to be called with the current repeat index (`0` for the first call,
 * `1` for the second, etc.). The index stops growing at [Int.MAX_VALUE].
 *
 * @param backoff Called with the next repeat index before [action] is called again.
 */
suspend inline fun repeatForever(
    noinline backoff: suspend (Int, Throwable?) -> Unit,
    action: (Int) -> Unit
): Nothing {
    var index = 0
    while (true) {
        action(index)
        // Capping the index keeps it from overflowing. Once it reaches Int.MAX_VALUE, backoff
        // keeps receiving Int.MAX_VALUE.
        if (index < Int.MAX_VALUE) {
            index++
        }
        backoff(index, null)
    }
}
