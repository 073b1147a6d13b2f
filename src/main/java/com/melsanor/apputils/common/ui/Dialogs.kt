@file:JvmName("Dialogs")

package com.melsanor.apputils.common.ui

import android.app.Dialog

/**
 * Hides the soft keyboard from this dialog's window.
 *
 * @return true if the keyboard was shown and is now hidden; false also when the dialog has no
 * window.
 */
fun Dialog.hideSoftInputMethod(): Boolean = (currentFocus ?: window?.decorView)?.hideSoftInputMethod() ?: false
