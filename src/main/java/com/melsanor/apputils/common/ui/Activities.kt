@file:JvmName("Activities")

package com.melsanor.apputils.common.ui

import android.app.Activity

/**
 * Hides the soft keyboard from this activity's window.
 *
 * @return true if the keyboard was shown and is now hidden.
 */
fun Activity.hideSoftInputMethod(): Boolean = (currentFocus ?: window.decorView).hideSoftInputMethod()
