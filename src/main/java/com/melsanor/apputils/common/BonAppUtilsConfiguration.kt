/*
 * Holds library-wide settings: a DEBUG flag that init sets from the app's debuggable flag, and the
 * reporter that BonAppUtilsErrorReporting forwards to, which starts as a do-nothing object and can
 * be replaced.
 */
package com.melsanor.apputils.common

import android.content.Context
import android.content.pm.ApplicationInfo
import com.melsanor.apputils.common.BonAppUtilsErrorReporting.ErrorReporter

object BonAppUtilsConfiguration {

    @JvmField
    var DEBUG: Boolean = false

    var errorReporter: ErrorReporter = BonAppUtilsErrorReporting.errorReporter

    @JvmStatic
    fun init(context: Context) {
        DEBUG = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
