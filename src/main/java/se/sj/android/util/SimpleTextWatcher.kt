package se.sj.android.util

import android.text.Editable
import android.text.TextWatcher

/**
 * A [TextWatcher] with empty default implementations of all callbacks, so implementers only
 * need to override the callbacks they want to observe.
 */
interface SimpleTextWatcher : TextWatcher {
    /**
     * The bodies are empty so implementers override only the callbacks they need.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {}
}
