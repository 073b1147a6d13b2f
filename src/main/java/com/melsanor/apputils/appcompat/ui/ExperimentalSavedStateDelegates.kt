package com.melsanor.apputils.appcompat.ui

/**
 * Marks the saved state property delegates, an API that may still change.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalSavedStateDelegates
