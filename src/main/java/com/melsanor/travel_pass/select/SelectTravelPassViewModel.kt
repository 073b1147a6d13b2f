package com.melsanor.travel_pass.select

/**
 * Wraps a non-null throwable in a new Exception and maps null to null, so callers never get an
 * exception without a cause.
 */
private fun Throwable?.asException() = if (this != null) Exception(this) else null
