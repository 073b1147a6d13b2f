package com.melsanor.apputils.common.util

/**
 * The lower and upper limits of an exponential backoff.
 */
data class ExponentialBackoffLimits(
    /** The lower backoff-limit. */
    var lower: Long = 0L,
    /** The upper backoff-limit. */
    var upper: Long = 0L,
)
