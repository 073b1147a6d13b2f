package com.melsanor.apputils.rxjava.util

/**
 * Delays are read as milliseconds.
 */
interface Backoff {
    /**
     * @param retryCount 1-based index. 1 is the first retry.
     */
    fun getDelayForAttempt(retryCount: Int): Long
}
