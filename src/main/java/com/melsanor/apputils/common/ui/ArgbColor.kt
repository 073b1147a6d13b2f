/*
 * Reads one 0–255 channel from a packed ARGB color Int; for 0x7FFF0000, alpha is 127 and red is
 * 255.
 */
package com.melsanor.apputils.common.ui

import android.graphics.Color

val Int.alpha: Int get() = Color.alpha(this)

val Int.red: Int get() = Color.red(this)

val Int.green: Int get() = Color.green(this)

val Int.blue: Int get() = Color.blue(this)
