/*
 * Pairs a failure with its retry count, and both are read-only.
 */
package com.melsanor.apputils.rxjava.util

public class RetryError(val error: Throwable, val retryCount: Int)
