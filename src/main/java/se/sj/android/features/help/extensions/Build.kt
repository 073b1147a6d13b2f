/*
 * Builds a one-line device label from the manufacturer, the device name and the Android SDK level.
 */
package se.sj.android.features.help.extensions

import android.os.Build

internal fun deviceInfo() = "${Build.MANUFACTURER} ${Build.DEVICE}, Android ${Build.VERSION.SDK_INT}"
