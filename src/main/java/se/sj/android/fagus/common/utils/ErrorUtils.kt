/*
 * Small error helpers: rethrow a throwable only in debug builds, and detect a BFF validation error
 * by code.
 */
package se.sj.android.fagus.common.utils

import com.melsanor.apputils.common.BonAppUtilsConfiguration
import se.sj.android.fagus.network.api.BffError

fun throwIfDebug(e: Throwable) {
    if (BonAppUtilsConfiguration.DEBUG) throw e
}

/**
 * Returns false when `validationErrors` is null or no entry has the code.
 */
fun BffError.isInactiveMembershipValidationError(): Boolean =
    validationErrors?.any { it.code == "52001" } == true
