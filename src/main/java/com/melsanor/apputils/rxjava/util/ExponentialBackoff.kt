/*
 * Computes retry delays that grow by multiplier with random jitter, using the shared
 * exponentialBackoffDelayForAttempt helper, and clamps each delay to a configured window.
 */
package com.melsanor.apputils.rxjava.util

import com.melsanor.apputils.common.util.exponentialBackoffDelayForAttempt
import java.util.concurrent.TimeUnit

data class ExponentialBackoff @JvmOverloads constructor(
  val delayFactor: Long,
  val timeUnit: TimeUnit,
  val minDelay: Long = 0L,
  val maxDelay: Long = Long.MAX_VALUE,
  val randomizationFactor: Double = 0.5,
  val multiplier: Double = 2.0
) : Backoff {
  init {
    require(delayFactor >= 1) { "Delay factor must be >= 1" }
    require(minDelay >= 0) { "Min delay must be >= 0" }
    require(minDelay < maxDelay) { "Min delay must be less than the max delay" }
    require(randomizationFactor in 0.0..1.0) { "randomizationFactor must be in range [0, 1]" }
    require(multiplier > 0) { "multiplier must be > 0" }
  }

  /**
   * The bounds are converted from timeUnit to milliseconds, so the helper's result is clamped as
   * milliseconds. For example, minDelay 1 and maxDelay 30 in SECONDS give a range of 1000..30000.
   */
  override fun getDelayForAttempt(retryCount: Int): Long =
    exponentialBackoffDelayForAttempt(delayFactor, timeUnit, retryCount, randomizationFactor, multiplier)
      .coerceIn(timeUnit.toMillis(minDelay), timeUnit.toMillis(maxDelay))
}
