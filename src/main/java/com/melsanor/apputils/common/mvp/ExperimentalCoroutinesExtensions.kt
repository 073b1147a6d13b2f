/*
 * Declares a deprecated marker annotation with no members or behavior.
 */
package com.melsanor.apputils.common.mvp

@Deprecated("This class is no longer used and will be removed without replacement")
annotation class ExperimentalCoroutinesExtensions
