package com.melsanor.apputils.common.util

/**
 * Runs [block] as a benchmarked task named [taskName]. Blocking.
 *
 * @param taskName the name of the task.
 * @param block the work to benchmark.
 */
inline fun<T> Benchmark.benchmarkTask(
    taskName: String,
    block: (Benchmark) -> T
): T {
    // end() sits in finally so the task is closed even when block throws, keeping start/end calls
    // paired.
    start(taskName)
    return try {
        block(this)
    } finally {
        end()
    }
}

/**
 * Runs [block] as a benchmarked task whose name is [format] formatted with [args]. Blocking.
 *
 * @param format the message pattern of the task name to be formatted.
 * @param args the arguments to be substituted at the format specifiers in [format].
 * @param block the work to benchmark.
 */
inline fun<T> Benchmark.benchmarkTask(
    format: String,
    vararg args: Any?,
    block: (Benchmark) -> T
): T {
    // The name is formatted by start(format, args), so format specifiers must match args.
    start(format, *args)
    return try {
        block(this)
    } finally {
        end()
    }
}
