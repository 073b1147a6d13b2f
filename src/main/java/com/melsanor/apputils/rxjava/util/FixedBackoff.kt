package com.melsanor.apputils.rxjava.util

import java.util.concurrent.TimeUnit

/**
 * A Backoff that uses the same delay for every attempt.
 */
class FixedBackoff(delay: Long, timeUnit: TimeUnit) : Backoff {
  private val delay: Long = timeUnit.toMillis(delay)

  init {
    // Checks the delay in the given unit, before conversion; delays under one millisecond become
    // 0.
    require(delay >= 1) { "The delay must be >= 1" }
  }

  override fun getDelayForAttempt(retryCount: Int): Long = delay
}
