package se.sj.android.ui.compose.components.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import java.time.LocalTime
import java.util.Calendar

/**
 * A dialog with a 24-hour clock for picking a time. [onConfirm] gets the picked time as a
 * calendar of today; [confirmButton] and [dismissButton] are the labels of the two buttons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialog(
    title: @Composable () -> Unit,
    onDismiss: () -> Unit,
    onConfirm: (Calendar?) -> Unit,
    dismissButton: @Composable () -> Unit,
    confirmButton: @Composable () -> Unit,
) {
    val timeState = rememberTimePickerState(is24Hour = true)
    AlertDialog(
        onDismissRequest = onDismiss,
        title = title,
        text = { TimePicker(state = timeState) },
        confirmButton = {
            TextButton(onClick = TimePickerDialogTimePickerDialogClosure1x3(timeState, onConfirm)) {
                confirmButton()
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                dismissButton()
            }
        },
    )
}

/**
 * Hands the picked hour and minute on as a calendar of today, at the start of that minute.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun onConfirmClicked(timeState: TimePickerState, onConfirm: (Calendar?) -> Unit) {
    val calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, timeState.hour)
        set(Calendar.MINUTE, timeState.minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    onConfirm(calendar)
}

/** The time of day of this calendar, to the minute; null for no calendar. */
fun Calendar?.toLocalTime(): LocalTime? = this?.let { LocalTime.of(it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE)) }
