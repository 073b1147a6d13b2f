/*
 * Sets an input layout's text with the hint animation turned off, then restores the previous
 * animation setting, even if setting the text throws.
 */
package se.sj.android.extensions

import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.setTextWithoutAnimation(text: CharSequence?) {
    doWithoutHintAnimation {
        editText?.setText(text)
    }
}

fun TextInputLayout.setTextWithoutAnimation(@StringRes resId: Int) {
    doWithoutHintAnimation {
        editText?.setText(resId)
    }
}

private inline fun TextInputLayout.doWithoutHintAnimation(block: () -> Unit) {
    // Saved before disabling so the finally block can put it back.
    val isHintAnimationEnabled = isHintAnimationEnabled
    this.isHintAnimationEnabled = false
    try {
        block()
    } finally {
        this.isHintAnimationEnabled = isHintAnimationEnabled
    }
}
