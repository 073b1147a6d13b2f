/*
 * Centers the message text of a toast that still exposes a view and returns the same toast for
 * chaining.
 */
@file:JvmName("Toasts")

package com.melsanor.apputils.common.ui

import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

/**
 * Centers the message inside the created toast.
 */
@Suppress("deprecation")
@Deprecated("This method does nothing in Android 11 and will be removed in the next major version without replacement.")
fun Toast.center(): Toast {
    // If there is no view or no message TextView, the safe calls make this do nothing.
    view?.findViewById<TextView>(android.R.id.message)?.gravity = Gravity.CENTER
    return this
}
