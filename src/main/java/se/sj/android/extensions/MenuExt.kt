/*
 * Adds click-handled menu items by resource or text, returning the Menu for chaining; listeners
 * return true.
 */
package se.sj.android.extensions

import android.view.Menu
import androidx.annotation.StringRes

inline fun Menu.add(@StringRes titleRes: Int, crossinline callback: () -> Unit) = apply {
	add(titleRes).setOnMenuItemClickListener {
		callback()
		true
	}
}

inline fun Menu.add(title: CharSequence, crossinline callback: () -> Unit) = apply {
	add(title).setOnMenuItemClickListener {
		callback()
		true
	}
}
