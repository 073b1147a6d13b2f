package com.melsanor.apputils.common.util

/**
 * Marks API that may still change.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalApi
