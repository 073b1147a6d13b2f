/*
 * Creates a Benchmark with the given tag and debug flag, logging through TimberLogger.
 */
package com.melsanor.apputils.common.util

fun Benchmark.Companion.create(tag: String, debug: Boolean) = create(tag, debug, logger = TimberLogger)
