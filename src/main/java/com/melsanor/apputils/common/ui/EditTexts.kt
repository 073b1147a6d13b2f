@file:JvmName("EditTexts")

package com.melsanor.apputils.common.ui

import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import com.melsanor.apputils.common.R

/**
 * Convenience property for getting/setting the text watcher of an [EditText].
 */
var EditText.textWatcher: TextWatcher?
    get() = getTag(R.id.tag_text_watcher) as TextWatcher?
    set(value) {
        // Remove old text watcher
        textWatcher?.let(::removeTextChangedListener)

        // Add new text watcher
        value?.let(::addTextChangedListener)

        // Save the new text watcher
        setTag(R.id.tag_text_watcher, value)
    }

/**
 * Sets the maximum length that can be entered into the [EditText].
 * @param maxLength The maximum length (including) that the input is allowed to be. Can be <= 0
 * to indicate "no max".
 */
fun EditText.setInputMaxLength(maxLength: Int) {
    // Glean filters from current filters
    val newFilters = filters.asSequence()
        .filterNotTo(ArrayList()) { it is InputFilter.LengthFilter }

    // Add the new rule (if we should add it)
    if (maxLength > 0) {
        // Only one length filter is kept: earlier ones were removed above, so repeated calls
        // replace the limit instead of stacking, and the order of the other filters is kept.
        newFilters.add(InputFilter.LengthFilter(maxLength))
    }

    // Update filters
    filters = newFilters.toTypedArray()
}
