@file:JvmName("ErrorUtilsKt")

package se.sj.android.api

import android.content.Context
import se.sj.android.PresentableError

/**
 * The error to show for [throwable]; null when nothing should be shown (see
 * [ErrorUtils.getPresentableError]).
 */
fun Context?.getPresentableError(throwable: Throwable?): PresentableError? =
    ErrorUtils.getPresentableError(this, throwable)

fun Throwable?.hasErrorCode(errorCode: String): Boolean = ErrorUtils.hasErrorCode(this, errorCode)

fun Throwable?.hasAnyErrorCode(vararg errorCodes: String): Boolean = ErrorUtils.hasAnyErrorCode(this, *errorCodes)

/**
 * Default handler for RxJava errors, see [ErrorUtils.onRxError].
 */
fun onRxError(throwable: Throwable) {
    ErrorUtils.onRxError(throwable)
}
