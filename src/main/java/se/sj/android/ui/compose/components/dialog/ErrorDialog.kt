/*
 * Shows an error as a Material 3 alert dialog built from the optional title, text and message of
 * an ErrorDialogState. The default confirm button is a text button that calls onDismissRequest, so
 * tapping OK and dismissing the dialog share one handler. A preview renders it with a long sample
 * message.
 */
package se.sj.android.ui.compose.components.dialog

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.components.R
import se.sj.android.ui.compose.components.SJPreview

@Composable
fun ErrorDialog(
    modifier: Modifier = Modifier,
    state: ErrorDialogState,
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit = { TextButton(onDismissRequest) { Text(stringResource(R.string.general_ok_label)) } },
    dismissButton: @Composable (() -> Unit)? = null,
) {
    // When state.title is null the title slot gets null, so AlertDialog leaves out the title area
    // instead of drawing an empty Text.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        confirmButton = confirmButton,
        dismissButton = dismissButton,
        title = state.title?.let { { Text(it) } },
        text = {
            Column(
                modifier = Modifier.animateContentSize(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Text and message are each optional, so the column can be empty. Items sit 8 dp
                // apart, and animateContentSize animates height changes when the state changes.
                state.text?.let { Text(it) }
                state.message?.let {
                    // The message is capped at 300 dp tall with its own scroll state, so long text
                    // scrolls inside the dialog instead of growing it.
                    Text(
                        it,
                        modifier = Modifier
                            .heightIn(max = 300.dp)
                            .verticalScroll(rememberScrollState()),
                    )
                }
            }
        },
    )
}

@Preview
@Composable
private fun ErrorDialogPreview() {
    SJPreview {
        // No confirm button is passed, so the default OK button shows, and its dismiss handler
        // does nothing.
        ErrorDialog(
            state = GenericErrorDialogState(
                title = "Error Dialog",
                text = "Something went wrong.",
                message = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla quis elementum nulla, vitae ullamcorper lorem. Donec volutpat malesuada odio, vel gravida ipsum consectetur sit amet. Mauris a egestas risus. Aenean imperdiet nulla ac quam consequat, et imperdiet eros interdum. Fusce suscipit ultricies magna vitae fermentum. Quisque quis sagittis nunc. Integer sit amet faucibus risus. Nulla elementum, sapien et ultricies varius, lectus orci imperdiet metus, ut porta leo velit sed lacus. In sem ligula, tristique id lorem id, eleifend mattis massa. Curabitur pulvinar est nibh, non elementum mi tincidunt pulvinar. Mauris fringilla enim erat, vitae varius eros convallis consectetur.",
            ),
            onDismissRequest = {},
        )
    }
}
