package se.sj.android.ui.compose.components.picker

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp

interface SJNumberPicker {
    /**
     * What the number picker shows when TalkBack replaces the list with a text field.
     */
    data class AccessibilityOptions(
        val inputDescription: String,
        val keyboardActions: KeyboardActions,
        val keyboardOptions: KeyboardOptions,
    ) {
        companion object {
            /**
             * Describes the field by the first and last of [items], e.g. "18–66".
             */
            fun ofRange(
                items: IntRange,
                keyboardActions: KeyboardActions = KeyboardActions.Default,
                keyboardOptions: KeyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                ),
            ): AccessibilityOptions = AccessibilityOptions(
                inputDescription = "${items.first}–${items.last}",
                keyboardActions = keyboardActions,
                keyboardOptions = keyboardOptions,
            )
        }
    }

    companion object {
        /**
         * Text style of the numbers in the list, the 24.sp of the age picker's label.
         */
        val defaultTextStyle = TextStyle(fontSize = 24.sp)
    }
}
