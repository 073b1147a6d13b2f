/*
 * Reports soft-keyboard visibility changes to observer: a layout listener is attached to the view
 * tree on resume and removed on every other lifecycle event, and its LiveData is observed with the
 * fragment as owner.
 */
package se.sj.android.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

fun Fragment.observeSoftKeyboardVisibility(observer: (Boolean) -> Unit) {
    val visibilityChangeListener = OnKeyboardVisibilityChangeListener(this)
    this.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                view?.viewTreeObserver?.addOnGlobalLayoutListener(visibilityChangeListener)
            }
            else -> {
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(visibilityChangeListener)
            }
        }
    })
    // The fragment itself, not its view lifecycle, is the owner here.
    visibilityChangeListener.keyboardVisibilityLiveData.observe(this) {
        observer(it)
    }
}

// Below this fraction of the screen height the keyboard is probably not visible.
private const val KEYBOARD_MIN_HEIGHT_RATIO = 0.15
