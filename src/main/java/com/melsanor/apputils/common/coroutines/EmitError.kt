package com.melsanor.apputils.common.coroutines

/**
 * Exception that wraps another exception as its [cause].
 */
internal class EmitError(override val cause: Throwable) : Exception()
