package com.melsanor.apputils.common

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * Experimental JVM API tagged as subject to change.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalBonapputilsJvmApi
