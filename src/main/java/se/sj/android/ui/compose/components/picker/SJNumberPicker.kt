/*
 * SJNumberPicker lets the user pick an integer from an IntRange, reporting each new choice through
 * onValueChange and a confirmation through onDone. It asks the platform AccessibilityManager
 * whether accessibility and touch exploration are both on. If so, it shows a focused text field
 * whose parsed input goes to onValueChange. Otherwise it hands the range to SJListPicker as a list
 * and adds arrow and Enter key handling. In list mode the caller owns the selected value and must
 * pass each reported value back in as value; the two previews do this with remembered int state.
 */
package se.sj.android.ui.compose.components.picker

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField

@Suppress("NewApi")
@Composable
fun SJNumberPicker(
    modifier: Modifier = Modifier,
    range: IntRange,
    value: Int,
    onValueChange: (Int) -> Unit,
    onDone: (Int) -> Unit,
    itemView: @Composable (Int, Modifier) -> Unit = { item, itemModifier ->
        Text(text = "$item", modifier = itemModifier)
    },
    itemDecoration: @Composable (Modifier) -> Unit = {},
    accessibilityOptions: SJNumberPicker.AccessibilityOptions = SJNumberPicker.AccessibilityOptions.ofRange(range),
) {
    val context = LocalContext.current
    // Keyed on context so the service is looked up once per context; the safe cast gives null when
    // the service is missing, which makes talkbackEnabled false.
    val accessibilityManager = remember(context) {
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    }
    val focusRequester = remember { FocusRequester() }
    // Both flags must be true, so a plain enabled service without touch exploration still gets the
    // list. These are plain reads, not Compose state, so a change in settings shows only on the
    // next recomposition.
    val talkbackEnabled = accessibilityManager?.isEnabled == true &&
        accessibilityManager.isTouchExplorationEnabled

    // Keyed on talkbackEnabled, so focus moves to the text field each time the picker switches
    // into text mode; the effect runs after composition, once the requester is attached by the
    // modifier below.
    LaunchedEffect(talkbackEnabled) {
        if (talkbackEnabled) {
            focusRequester.requestFocus()
        }
    }

    // With TalkBack active, a text field replaces the scrolling list.
    if (talkbackEnabled) {
        // Seeded from value only on first composition, with the whole text selected so typing
        // replaces it; for example, 12 gives selection 0 to 2.
        var textFieldValue by remember {
            mutableStateOf(
                TextFieldValue(
                    text = value.toString(),
                    selection = TextRange(
                        start = 0,
                        end = value.toString().length,
                    ),
                ),
            )
        }

        SJOutlinedTextField(
            value = textFieldValue,
            onValueChange = {
                textFieldValue = it
                it.text.toIntOrNull()?.let(onValueChange)
            },
            keyboardActions = accessibilityOptions.keyboardActions,
            keyboardOptions = accessibilityOptions.keyboardOptions,
            label = {
                Text(
                    text = accessibilityOptions.inputDescription,
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .focusRequester(focusRequester),
        )
    } else {
        SJListPicker(
            list = range.toList(),
            value = value,
            onValueChange = onValueChange,
            itemContent = itemView,
            decoration = { modifier ->
                ProvideTextStyle(
                    value = SJNumberPicker.defaultTextStyle,
                    content = SJNumberPickerSJNumberPickerClosure5x1(itemDecoration, modifier),
                )
            },
            modifier = modifier
                .focusable()
                .onKeyEvent {
                    // Arrow keys step through the range, wrapping around at its ends.
                    if (it.type == KeyEventType.KeyDown) when (it.key) {
                        // Only KeyDown acts; KeyUp of these keys does nothing here but is still
                        // reported as handled by the final expression.
                        Key.DirectionUp -> {
                            val previousValue = value - 1
                            onValueChange(
                                if (previousValue < range.first) {
                                    range.last
                                } else {
                                    previousValue
                                },
                            )
                        }
                        Key.DirectionDown -> {
                            val nextValue = value + 1
                            onValueChange(
                                if (nextValue > range.last) {
                                    range.first
                                } else {
                                    nextValue
                                },
                            )
                        }
                        Key.Enter -> {
                            // Enter confirms the current value without changing it.
                            onDone(value)
                        }
                    }
                    // Only the keys matched above are marked as handled; all other keys reach
                    // parent handlers.
                    it.key == Key.DirectionUp || it.key == Key.DirectionDown || it.key == Key.Enter
                },
        )
    }
}

@Suppress("FunctionNaming")
@Preview
@Composable
private fun SJNumberPickerPreview() {
    // Int state makes each picked number recompose the preview.
    val numberPreviewItem = remember { mutableIntStateOf(0) }

    val range = 0..31

    SJPreview {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            content = SJNumberPickerSJNumberPickerPreviewClosure1x1(range, numberPreviewItem),
        )
    }
}

@Suppress("FunctionNaming")
@Preview
@Composable
private fun SJListPickerPreview() {
    // The list preview starts at 3, inside the list 1 to 20.
    val listPreviewItem = remember { mutableIntStateOf(3) }

    val list = (1..20).toList()

    SJPreview {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            content = SJNumberPickerSJListPickerPreviewClosure1x1(list, listPreviewItem),
        )
    }
}
