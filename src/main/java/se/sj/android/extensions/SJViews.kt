@file:JvmName("SJViews")

package se.sj.android.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** [View.VISIBLE] for true, [View.GONE] for false. */
val Boolean.asViewVisibility: Int
    get() = if (this) View.VISIBLE else View.GONE

/** Hides the soft keyboard of the window this view is attached to. */
fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}
