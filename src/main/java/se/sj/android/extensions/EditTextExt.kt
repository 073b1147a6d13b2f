/*
 * Adds a watcher that passes the Editable to block after each text change; it is never removed
 * here.
 */
package se.sj.android.extensions

import android.text.Editable
import android.widget.EditText
import se.sj.android.util.SimpleTextWatcher

inline fun EditText.onTextChanged(crossinline block: (editable: Editable) -> Unit) {
    this.addTextChangedListener(object : SimpleTextWatcher {
        override fun afterTextChanged(s: Editable) = block(s)
    })
}
