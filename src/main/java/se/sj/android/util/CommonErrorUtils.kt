/*
 * Throws the given error only while BonAppUtilsConfiguration.DEBUG is set; otherwise the call does
 * nothing.
 */
package se.sj.android.util

import com.melsanor.apputils.common.BonAppUtilsConfiguration

object CommonErrorUtils {

    @JvmStatic
    fun throwIfDebug(e: Throwable) {
        if (BonAppUtilsConfiguration.DEBUG) throw e
    }
}
